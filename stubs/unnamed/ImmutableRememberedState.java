// Stands in for Compose's StaticValueHolder: a provided value kept as is.
package unnamed;

public final class ImmutableRememberedState implements RememberedState {
    public final Object value;

    public ImmutableRememberedState(Object value) {
        this.value = value;
    }

    @Override
    public Object readValue() {
        return value;
    }
}
