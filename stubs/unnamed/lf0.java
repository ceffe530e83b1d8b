// Stands in for Compose's Constraints factory: min and max width and height packed 16 bits each, 0xFFFF for no bound.
package unnamed;

public final class lf0 {
    public static final int INFINITY = Integer.MAX_VALUE;

    private lf0() {
    }

    public static long h(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return field(minWidth) << 48 | field(maxWidth) << 32 | field(minHeight) << 16 | field(maxHeight);
    }

    /** Kotlin's default-argument form: mask bits 1, 2, 4, 8 leave min width 0, max width, min height 0, max height unbounded. */
    public static long b(int minWidth, int maxWidth, int minHeight, int maxHeight, int defaults) {
        return h((defaults & 1) != 0 ? 0 : minWidth, (defaults & 2) != 0 ? INFINITY : maxWidth,
                (defaults & 4) != 0 ? 0 : minHeight, (defaults & 8) != 0 ? INFINITY : maxHeight);
    }

    public static int maxWidth(long constraints) {
        int value = (int) (constraints >>> 32) & 0xFFFF;
        return value == 0xFFFF ? INFINITY : value;
    }

    private static long field(int value) {
        return value == INFINITY ? 0xFFFF : Math.max(0, Math.min(value, 0xFFFE));
    }
}
