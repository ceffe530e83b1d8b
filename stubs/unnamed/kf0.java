// Stands in for Compose UI's Constraints getters under their short name (h: maxHeight).
package unnamed;

public final class kf0 {
    private kf0() {
    }

    public static int h(long constraints) {
        return ConstraintsUtils.maxHeight(constraints);
    }
}
