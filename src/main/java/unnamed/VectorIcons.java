package unnamed;

/** Cached vector icons, built on first use. */
public final class VectorIcons {
    public static ImageVector gridOn;
    private static ImageVector uploads;

    private VectorIcons() {
    }

    /** A 24 by 24 icon of one path filled with the icon colour. */
    static ImageVector build(String name, VectorPathBuilder path) {
        ImageVectorBuilder builder = new ImageVectorBuilder(name, 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        ImageVectorBuilder.addPath(builder, path.nodes, new SolidBrush(ColorPalette.iconFill));
        return builder.build();
    }

    /** An upward arrow over a bar. */
    public static ImageVector uploads$Composable() {
        if (uploads == null) {
            VectorPathBuilder p = new VectorPathBuilder(1);
            p.moveTo(5.0f, 20.0f).horizontalLineToRelative(14.0f).verticalLineToRelative(-2.0f).horizontalLineTo(5.0f).close();
            p.moveTo(9.0f, 16.0f).horizontalLineToRelative(6.0f).verticalLineToRelative(-6.0f).horizontalLineToRelative(4.0f)
                    .lineToRelative(-7.0f, -7.0f).lineToRelative(-7.0f, 7.0f).horizontalLineToRelative(4.0f).close();
            uploads = build("Filled.Upload", p);
        }
        return uploads;
    }
}
