// Stands in for the short name of Compose's empty-slot marker type.
package unnamed;

public final class dm3 extends ComposeSingleton {
    public dm3(String name) {
        super(name);
    }
}
