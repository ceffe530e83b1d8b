package unnamed;

/** Holds the icon once ScreenContent has built it. */
public final class ShareIcon {
    public static ImageVector cache;

    private ShareIcon() {
    }
}
