// Stands in for Compose's box measure policy.
package unnamed;

public final class BoxPolicy extends MeasurePolicy {
    public BoxPolicy(int gravity) {
        super(BOX, gravity);
    }
}
