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

    /** The uploads icon: a placeholder (missing art), one solid triangle pointing up. */
    public static ImageVector uploads$Composable() {
        if (uploads == null) {
            VectorPathBuilder p = new VectorPathBuilder(1);
            p.moveTo(12.0f, 4.0f).lineTo(20.0f, 20.0f).lineTo(4.0f, 20.0f).close();
            uploads = build("Filled.Upload", p);
        }
        return uploads;
    }
}
