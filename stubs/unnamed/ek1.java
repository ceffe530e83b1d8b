// Stands in for Compose's precondition helper under its short name: a failed requirement.
package unnamed;

public final class ek1 {
    private ek1() {
    }

    public static void a(String message) {
        Checks.fail(message);
    }
}
