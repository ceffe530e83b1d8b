// Stands in for Compose's state factories (mutableStateOf).
package unnamed;

public final class ComposeFactories {
    private ComposeFactories() {
    }

    public static SnapshotState mutableStateOf(Object value) {
        return new SnapshotState(value, StatePolicy.DEFAULT);
    }

    /**
     * Material 3's Scaffold laid out as a column: the top bar, then the content, given zero padding
     * values since nothing overlaps it; the other slots and colours are not drawn by the stand-in.
     */
    public static void scaffold(Modifier modifier, Object topBar, Object bottomBar, Object snackbarHost, Object floatingActionButton,
                                int fabPosition, long containerColor, long contentColor, Object windowInsets, Object content,
                                Composer composer, int changed, int defaults) {
        UiNode node = composer.startNode(0x7e07, "layout");
        node.measurePolicy = new ColumnPolicy(android.view.Gravity.START);
        node.modifier = modifier == null ? SizeModifiers.fillMaxSize : modifier;
        composer.compose(topBar, null);
        composer.compose(content, new ContentPadding(0f, 0f, 0f, 0f));
        composer.compose(bottomBar, null);
        composer.end(true);
    }
}
