// Stands in for kotlinx.coroutines' launch and async under their shortened name.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

public final class wm1 {
    private wm1() {
    }

    /** launch with its defaults: bit 1 of defaults leaves out the context, bit 2 the start. */
    @SuppressWarnings("unchecked")
    public static Job T(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int defaults) {
        return BuildersKt.launch(scope, (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (defaults & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
    }


    /** async with the default start: bit 1 of defaults leaves out the context. */
    @SuppressWarnings("unchecked")
    public static Deferred i(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.async(scope, (defaults & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, CoroutineStart.DEFAULT, block);
    }
}
