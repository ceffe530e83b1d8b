// Stands in for Material 3's ColorScheme (the roles the files read); colours are packed as Compose packs them.
package unnamed;

public final class ColorScheme {
    public final long onSurfaceVariant;
    public final long error;

    public ColorScheme(long onSurfaceVariant, long error) {
        this.onSurfaceVariant = onSurfaceVariant;
        this.error = error;
    }

    /** An sRGB colour packed as Compose's Color value: ARGB in the high 32 bits. */
    public static long color(int argb) {
        return ((long) argb) << 32;
    }

    /** The ARGB of a packed colour; 0L is unspecified. */
    public static int argb(long color) {
        return (int) (color >>> 32);
    }
}
