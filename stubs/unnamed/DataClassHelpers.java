// Stands in for Kotlin's outlined data-class helpers (hash folding and toString endings).
package unnamed;

public final class DataClassHelpers {
    private DataClassHelpers() {
    }

    /** Hash fold step for a float field: (hash + Float.hashCode(value)) * multiplier. */
    public static int foldHash(float value, int hash, int multiplier) {
        return HashCodes.mix(hash, value, multiplier);
    }

    /** Appends the last float field and the closing character, and returns the text. */
    public static String endString(StringBuilder builder, float value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
