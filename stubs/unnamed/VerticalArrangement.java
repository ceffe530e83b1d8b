// Stands in for Compose's Arrangement.Vertical (as Android gravity).
package unnamed;

public class VerticalArrangement extends ComposeSingleton {
    public final int gravity;

    public VerticalArrangement(String name, int gravity) {
        super(name);
        this.gravity = gravity;
    }
}
