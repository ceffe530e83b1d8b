// Stands in for Compose's columnMeasurePolicy.
package unnamed;

public final class LayoutFactory {
    private LayoutFactory() {
    }

    public static ColumnPolicy columnMeasurePolicy(ComposeSingleton vertical, HorizontalAlignment horizontal, Composer composer, int changed) {
        // Ignores the composer, unlike Compose, which remembers the policy.
        return new ColumnPolicy(((VerticalArrangement) vertical).gravity | horizontal.gravity);
    }
}
