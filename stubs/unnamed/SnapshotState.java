// Stands in for Compose's snapshot mutable state: reading subscribes the composing scope, writing recomposes it.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public class SnapshotState implements MutableState, androidx.compose.runtime.MutableState<Object> {
    private Object value;
    final StatePolicy policy;
    private final Set<RestartScope> readers = new LinkedHashSet<>();

    public SnapshotState(Object value, StatePolicy policy) {
        this.value = value;
        this.policy = policy;
    }

    @Override
    public Object getValue() {
        Snapshots.notifyRead(this);
        Composer composer = Composer.active;
        if (composer != null) {
            RestartScope scope = composer.currentScope();
            if (scope != null) readers.add(scope);
        }
        return value;
    }

    @Override
    public void setValue(Object newValue) {
        // Writes bypass snapshots here: there are no per-snapshot records, and readers are
        // invalidated at once rather than when Compose applies the snapshot.
        if (policy.equivalent(value, newValue)) return;
        value = newValue;
        for (RestartScope scope : readers.toArray(new RestartScope[0])) {
            if (scope.group == null) readers.remove(scope);
            else scope.invalidate();
        }
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
