// Stands in for Compose UI's LayoutModifierNode: measure (e) and the four intrinsic size queries.
package unnamed;

public interface ps1 {
    z42 e(a52 measureScope, u42 measurable, long constraints);

    /** minIntrinsicWidth. */
    int h(b12 scope, u42 measurable, int height);

    /** maxIntrinsicWidth. */
    int V(b12 scope, u42 measurable, int height);

    /** minIntrinsicHeight. */
    int E(b12 scope, u42 measurable, int width);

    /** maxIntrinsicHeight. */
    int q(b12 scope, u42 measurable, int width);
}
