// Stands in for Compose's box measure policy.
package unnamed;

public final class BoxPolicy extends y42 {
    public BoxPolicy(int gravity) {
        super(BOX, gravity);
    }
}
