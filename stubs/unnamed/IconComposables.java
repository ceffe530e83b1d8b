// Stands in for Material 3's Icon composable: an icon node drawing an ImageVector.
package unnamed;

public final class IconComposables {
    private IconComposables() {
    }

    /** Bit 2 of defaults leaves the modifier out, bit 3 the tint. */
    public static void icon(ImageVector image, String contentDescription, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        UiNode node = composer.startNode(0x7e02, "icon");
        node.props.put("image", image);
        node.props.put("description", contentDescription);
        node.modifier = (defaults & 4) != 0 || modifier == null ? Modifier.EMPTY : modifier;
        node.props.put("tint", (defaults & 8) != 0 ? 0L : tint);
        composer.end(true);
    }
}
