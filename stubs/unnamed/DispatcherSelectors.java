// Stands in for kotlinx.coroutines' choice of dispatcher factory: DEFAULT makes dispatchers on the default pool.
package unnamed;

import kotlinx.coroutines.Dispatchers;

public final class DispatcherSelectors {
    public static final DispatcherFactory DEFAULT = () -> new Dispatcher(Dispatchers.getDefault());

    private DispatcherSelectors() {
    }
}
