// Stands in for Compose UI's Measurable with its intrinsic sizes.
package unnamed;

public interface u42 {
    /** measure: the placeable for these constraints. */
    no2 c(long constraints);

    /** minIntrinsicWidth for a height. */
    int S(int height);

    /** maxIntrinsicWidth for a height. */
    int X(int height);

    /** minIntrinsicHeight for a width. */
    int Z(int width);

    /** maxIntrinsicHeight for a width. */
    int f(int width);
}
