// Stands in for Compose's MeasurePolicy under its short name.
package unnamed;

public class y42 extends MeasurePolicy {
    public y42(int orientation, int gravity) {
        super(orientation, gravity);
    }
}
