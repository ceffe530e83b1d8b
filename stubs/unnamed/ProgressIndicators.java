// Stands in for Material 3's CircularProgressIndicator: a progress node.
package unnamed;

public final class ProgressIndicators {
    private ProgressIndicators() {
    }

    public static void circular(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize,
                                Composer composer, int changed, int defaults) {
        // This ignores every style argument, while Material draws the indicator with them.
        UiNode node = composer.startNode(0x7e03, "progress");
        node.modifier = (defaults & 1) != 0 || modifier == null ? Modifier.EMPTY : modifier;
        composer.end(true);
    }
}
