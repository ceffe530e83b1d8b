package unnamed;

/** Holds the icon once ScreenContent has built it. */
public final class TextFieldsIcon {
    public static ImageVector cache;

    private TextFieldsIcon() {
    }
}
