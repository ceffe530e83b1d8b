package unnamed;

/** The close (X) icon. */
public final class CloseIcons {
    private static ImageVector close;

    private CloseIcons() {
    }

    public static ImageVector close$Composable() {
        if (close == null) {
            VectorPathBuilder p = new VectorPathBuilder(1);
            p.moveTo(19.0f, 6.41f).lineTo(17.59f, 5.0f).lineTo(12.0f, 10.59f).lineTo(6.41f, 5.0f).lineTo(5.0f, 6.41f)
                    .lineTo(10.59f, 12.0f).lineTo(5.0f, 17.59f).lineTo(6.41f, 19.0f).lineTo(12.0f, 13.41f)
                    .lineTo(17.59f, 19.0f).lineTo(19.0f, 17.59f).lineTo(13.41f, 12.0f).close();
            close = VectorIcons.build("Filled.Close", p);
        }
        return close;
    }
}
