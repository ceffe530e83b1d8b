// Stands in for the libraries' precondition helpers.
package unnamed;

public final class Checks {
    private Checks() {
    }

    /** Throws an IllegalArgumentException with the message unless the condition holds. */
    public static void checkArgument(String message, boolean condition) {
        if (!condition) {
            fail(message);
        }
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
