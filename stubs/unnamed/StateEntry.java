// Stands in for the mutable state a dynamic composition local keeps its provided value in.
package unnamed;

public final class StateEntry extends SnapshotState {
    public StateEntry(Object value, StatePolicy policy) {
        super(value, policy);
    }
}
