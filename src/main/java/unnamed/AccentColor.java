package unnamed;

/** The app's accent colour. */
public final class AccentColor {
    public static final long value = ColorScheme.color(0xFF1B7A4C);

    private AccentColor() {
    }
}
