// Stands in for Compose's Dp text form, used by DpSize.toString.
package unnamed;

public final class FloatFormat {
    private FloatFormat() {
    }

    /** Prints a dp value as "12.0.dp", and the unspecified (NaN) value as "Dp.Unspecified". */
    public static String format(float value) {
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }
}
