// Stands in for the factories of shared defaults: SCOPE makes a coroutine scope on the default dispatcher.
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public enum DefaultFactories implements Function0<Object> {
    SCOPE;

    @Override
    public Object invoke() {
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
    }
}
