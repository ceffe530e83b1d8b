// Stands in for Compose's ceilToIntPx.
package unnamed;

public final class e92 {
    private e92() {
    }

    public static int b(float value) {
        return (int) Math.ceil(value);
    }
}
