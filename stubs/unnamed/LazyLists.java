// Stands in for Compose's LazyColumn: every item the builder adds, in a vertical list.
package unnamed;

import kotlin.jvm.functions.Function3;

public final class LazyLists {
    private LazyLists() {
    }

    /**
     * Bit 0 of defaults leaves the modifier out; a spaced arrangement puts its space between the
     * items; the list state and alignment are not used.
     */
    public static void lazyColumn(int changed, int defaults, Modifier modifier, Object state, Object verticalArrangement,
                                  Object horizontalAlignment, ComposableFunction content, Composer composer, Object flingBehavior,
                                  Object overscroll, ContentPadding contentPadding, boolean reverseLayout) {
        LazyListScope scope = new LazyListScope();
        content.invoke(scope);
        UiNode node = composer.startNode(0x7e08, "layout");
        node.measurePolicy = new ColumnPolicy(android.view.Gravity.START);
        Modifier base = (defaults & 1) != 0 || modifier == null ? Modifier.EMPTY : modifier;
        node.modifier = contentPadding == null ? base : PaddingModifiers.padding(base, contentPadding);
        for (int i = 0; i < scope.items.size(); i++) {
            int index = reverseLayout ? scope.items.size() - 1 - i : i;
            Object[] item = scope.items.get(index);
            composer.startReplaceGroup(index);
            if (i > 0 && verticalArrangement instanceof SpacedArrangement) {
                Spacers.spacer(composer, SizeModifiers.height(Modifier.EMPTY, ((SpacedArrangement) verticalArrangement).space));
            }
            ((Function3) item[1]).invoke(item[0], composer, 0);
            composer.end(false);
        }
        composer.end(true);
    }
}
