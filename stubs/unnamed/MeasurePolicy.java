// Stands in for Compose's column, row and box measure policies, shown as Android layouts.
package unnamed;

public class MeasurePolicy {
    public static final int COLUMN = 0, ROW = 1, BOX = 2;

    public final int orientation;
    /** Gravity of the children: android.view.Gravity flags. */
    public final int gravity;

    public MeasurePolicy(int orientation, int gravity) {
        this.orientation = orientation;
        this.gravity = gravity;
    }
}
