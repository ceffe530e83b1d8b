/*
 * box opens a layout node, gives it a box measure policy and a modifier, runs the content between
 * startNode and end, then closes the node. The add icon is built on the first call and cached in a
 * static field, so later calls return the same ImageVector.
 */
package unnamed;

import android.view.Gravity;

/** A box layout and the lock and add icons. */
public final class CommonUi {
    public static ImageVector lock;
    private static ImageVector add;

    private CommonUi() {
    }

    /** A box with its content centred; bit 2 of defaults leaves the alignment at centre. */
    public static void box(ComposableFunction content, Modifier modifier, Object alignment, Composer composer, int changed, int defaults) {
        UiNode node = composer.startNode(0x7f01, "layout");
        // A null alignment also falls back to Gravity.CENTER; otherwise alignment must be an
        // Integer gravity, or the cast throws.
        node.measurePolicy = new MeasurePolicy(MeasurePolicy.BOX, (defaults & 4) != 0 || alignment == null ? Gravity.CENTER : (Integer) alignment);
        // A null modifier becomes Modifier.EMPTY, so the node never holds null.
        node.modifier = modifier == null ? Modifier.EMPTY : modifier;
        content.invoke(composer);
        composer.end(true);
    }

    public static ImageVector add$Composable() {
        if (add == null) {
            VectorPathBuilder p = new VectorPathBuilder(1);
            p.moveTo(19.0f, 13.0f).horizontalLineToRelative(-6.0f).verticalLineToRelative(6.0f).horizontalLineToRelative(-2.0f)
                    .verticalLineToRelative(-6.0f).horizontalLineTo(5.0f).verticalLineToRelative(-2.0f).horizontalLineToRelative(6.0f)
                    .verticalLineTo(5.0f).horizontalLineToRelative(2.0f).verticalLineToRelative(6.0f).horizontalLineToRelative(6.0f)
                    .verticalLineToRelative(2.0f).close();
            add = VectorIcons.build("Filled.Add", p);
        }
        return add;
    }
}
