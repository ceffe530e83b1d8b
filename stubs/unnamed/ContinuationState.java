// Stands in for the state a suspended call keeps across its suspension: the value it waits for.
package unnamed;

import kotlinx.coroutines.Deferred;

public final class ContinuationState {
    public final Deferred<?> pending;

    public ContinuationState(Deferred<?> pending) {
        this.pending = pending;
    }
}
