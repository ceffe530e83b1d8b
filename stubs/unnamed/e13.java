// Stands in for the outlined null-check failure of generated value classes.
package unnamed;

public final class e13 {
    private e13() {
    }

    /** Throws a NullPointerException with the given message. */
    public static void g(String message) {
        throw new NullPointerException(message);
    }
}
