/*
 * Builds the refresh ImageVector on the first call and returns that cached instance on later
 * calls.
 */
package unnamed;

/** The refresh icon: a placeholder (missing art), one solid circle. */
public final class RefreshIcons {
    private static ImageVector refresh;

    private RefreshIcons() {
    }

    public static ImageVector refresh$Composable() {
        if (refresh == null) {
            VectorPathBuilder p = new VectorPathBuilder(1);
            // Four cubic curves through (12,4), (20,12), (12,20) and (4,12) approximate a circle
            // of radius 8 centred at (12,12).
            p.moveTo(12.0f, 4.0f).curveTo(16.4f, 4.0f, 20.0f, 7.6f, 20.0f, 12.0f).curveTo(20.0f, 16.4f, 16.4f, 20.0f, 12.0f, 20.0f)
                    .curveTo(7.6f, 20.0f, 4.0f, 16.4f, 4.0f, 12.0f).curveTo(4.0f, 7.6f, 7.6f, 4.0f, 12.0f, 4.0f).close();
            refresh = VectorIcons.build("Filled.Refresh", p);
        }
        return refresh;
    }
}
