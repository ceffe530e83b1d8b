// Stands in for Compose UI's Constraints factory and constrain under their short name.
package unnamed;

public final class lf0 {
    private lf0() {
    }

    /** Constraints(minWidth, maxWidth, minHeight, maxHeight). */
    public static long h(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        return ConstraintsUtils.create(minWidth, maxWidth, minHeight, maxHeight);
    }

    /** constraints.constrain(other). */
    public static long e(long constraints, long other) {
        return ConstraintsUtils.constrain(constraints, other);
    }
}
