package unnamed;

/** Holds the icon once ScreenContent has built it. */
public final class MoreVertIcon {
    public static ImageVector cache;

    private MoreVertIcon() {
    }
}
