// Stands in for kotlinx.coroutines' CoroutineDispatcher under the name the files use: hands each block to a real dispatcher.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

public final class Dispatcher extends CoroutineDispatcher {
    public final CoroutineDispatcher base;

    public Dispatcher(CoroutineDispatcher base) {
        this.base = base;
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return base.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        base.dispatch(context, block);
    }
}
