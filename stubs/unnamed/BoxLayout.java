// Stands in for Compose's maybeCachedBoxMeasurePolicy.
package unnamed;

public final class BoxLayout {
    private BoxLayout() {
    }

    public static BoxPolicy boxMeasurePolicy(HorizontalAlignment alignment, boolean propagateMinConstraints) {
        // propagateMinConstraints is ignored here, unlike Compose, which then passes the box's
        // minimum constraints on to its content.
        return new BoxPolicy(alignment.gravity);
    }
}
