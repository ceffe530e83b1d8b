// Stands in for the compiler's outlined hash-folding helper of data classes.
package unnamed;

public final class HashCodes {
    private HashCodes() {
    }

    /** One fold step: adds the value's hash (0 for null) to the running hash, then multiplies. */
    public static int mix(int hash, Object value, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
