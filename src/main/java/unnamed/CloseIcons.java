package unnamed;

/** The close icon: a placeholder (missing art), one solid diamond. */
public final class CloseIcons {
    private static ImageVector close;

    private CloseIcons() {
    }

    public static ImageVector close$Composable() {
        if (close == null) {
            VectorPathBuilder p = new VectorPathBuilder(1);
            p.moveTo(12.0f, 4.0f).lineTo(20.0f, 12.0f).lineTo(12.0f, 20.0f).lineTo(4.0f, 12.0f).close();
            close = VectorIcons.build("Filled.Close", p);
        }
        return close;
    }
}
