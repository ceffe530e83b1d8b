// Stands in for the compiler's outlined hash step: adds a Boolean field's hash times a multiplier.
package unnamed;

public final class HashUtil {
    private HashUtil() {
    }

    public static int mix(int hash, int multiplier, boolean value) {
        return hash + multiplier * Boolean.hashCode(value);
    }
}
