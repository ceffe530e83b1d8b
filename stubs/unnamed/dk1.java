// Stands in for Compose's throwIllegalArgumentException.
package unnamed;

public final class dk1 {
    private dk1() {
    }

    public static void a(String message) {
        throw new IllegalArgumentException(message);
    }
}
