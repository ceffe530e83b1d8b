// Stands in for the short name of Compose's snapshot mutable state.
package unnamed;

public class pa2 extends SnapshotState {
    public pa2(Object value, StatePolicy policy) {
        super(value, policy);
    }
}
