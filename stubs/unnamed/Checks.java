// Stands in for Kotlin's precondition helpers (require): a failed check throws IllegalArgumentException.
package unnamed;

public final class Checks {
    private Checks() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
