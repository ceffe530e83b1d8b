// Stands in for Compose's column measure policy.
package unnamed;

public final class ColumnPolicy extends MeasurePolicy {
    public ColumnPolicy(int gravity) {
        super(COLUMN, gravity);
    }
}
