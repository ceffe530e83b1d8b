// Stands in for Compose's precondition helpers: the exception a failed state check throws.
package unnamed;

public final class Preconditions {
    private Preconditions() {
    }

    public static IllegalStateException illegalState(String message) {
        return new IllegalStateException(message);
    }
}
