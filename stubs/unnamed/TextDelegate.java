// Stands in for Compose's ceilToIntPx.
package unnamed;

public final class TextDelegate {
    private TextDelegate() {
    }

    public static int ceilToIntPx(float value) {
        return (int) Math.ceil(value);
    }
}
