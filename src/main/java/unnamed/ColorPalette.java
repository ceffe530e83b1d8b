package unnamed;

/** Colours the app's vector icons are filled with. */
public final class ColorPalette {
    /** Black, as Compose's Color packs it. */
    public static final long iconFill = ColorScheme.color(0xFF000000);

    private ColorPalette() {
    }
}
