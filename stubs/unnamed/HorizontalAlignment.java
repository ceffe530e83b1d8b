// Stands in for Compose's Alignment (as Android gravity).
package unnamed;

public class HorizontalAlignment {
    public final int gravity;

    public HorizontalAlignment(int gravity) {
        this.gravity = gravity;
    }
}
