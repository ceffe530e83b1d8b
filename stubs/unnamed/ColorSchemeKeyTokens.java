// Stands in for Material 3's colour tokens (the baseline light scheme's key colours).
package unnamed;

public final class ColorSchemeKeyTokens {
    public static final ColorSchemeKeyTokens Error = new ColorSchemeKeyTokens(0xFFB3261E);
    public static final ColorSchemeKeyTokens Tertiary = new ColorSchemeKeyTokens(0xFF7D5260);
    public static final ColorSchemeKeyTokens Primary = new ColorSchemeKeyTokens(0xFF6750A4);
    public static final ColorSchemeKeyTokens Secondary = new ColorSchemeKeyTokens(0xFF625B71);

    /** The colour packed as Compose packs it. */
    public final long color;

    ColorSchemeKeyTokens(int argb) {
        this.color = ColorScheme.color(argb);
    }
}
