// Stands in for Compose's DynamicValueHolder: a provided value kept in a state.
package unnamed;

public final class MutableRememberedState implements RememberedState {
    public final StateEntry state;

    public MutableRememberedState(StateEntry state) {
        this.state = state;
    }

    @Override
    public Object readValue() {
        return state.getValue();
    }
}
