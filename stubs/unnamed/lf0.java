// Stands in for Compose UI's Constraints factory and constrain under their short name.
package unnamed;

public final class lf0 {
    private lf0() {
    }

    /** Constraints(minWidth, maxWidth, minHeight, maxHeight). */
    public static long h(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ConstraintsUtils.create(minWidth, maxWidth, minHeight, maxHeight);
    }

    /** Kotlin's default-argument form of h: mask bits 1, 2, 4, 8 give min width 0, max width unbounded, min height 0, max height unbounded. */
    public static long b(int minWidth, int maxWidth, int minHeight, int maxHeight, int defaults) {
        return h((defaults & 1) != 0 ? 0 : minWidth, (defaults & 2) != 0 ? ConstraintsUtils.INFINITY : maxWidth,
                (defaults & 4) != 0 ? 0 : minHeight, (defaults & 8) != 0 ? ConstraintsUtils.INFINITY : maxHeight);
    }

    /** constraints.constrain(other). */
    public static long e(long constraints, long other) {
        return ConstraintsUtils.constrain(constraints, other);
    }
}
