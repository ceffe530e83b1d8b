// Stands in for Compose's LazyValueHolder: a composition local's default, made on first read.
package unnamed;

public final class MutableStateHolder implements RememberedState {
    private final ActionBlock factory;
    private Object value;
    private boolean made;

    public MutableStateHolder(ActionBlock factory) {
        this.factory = factory;
    }

    @Override
    public Object readValue() {
        if (!made) {
            value = factory.perform();
            made = true;
        }
        return value;
    }
}
