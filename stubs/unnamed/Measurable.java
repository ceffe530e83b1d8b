// Stands in for Compose UI's Measurable with its intrinsic sizes.
package unnamed;

public interface Measurable {
    /** The placeable for these constraints. */
    Placeable measure(long constraints);

    int minIntrinsicWidth(int height);

    int maxIntrinsicWidth(int height);

    int minIntrinsicHeight(int width);

    int maxIntrinsicHeight(int width);
}
