// Stands in for Compose's Composer.Empty: what an unfilled remembered slot holds.
package unnamed;

public final class EmptyValue {
    public static final ComposeSingleton EMPTY = new ComposeSingleton("Empty");

    private EmptyValue() {
    }
}
