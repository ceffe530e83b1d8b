// Stands in for kotlinx.coroutines' coroutineScope as the files call it.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SuspendHelpers {
    private SuspendHelpers() {
    }

    /** Runs block in a child scope; returns its result, or COROUTINE_SUSPENDED until it completes. */
    public static Object runSuspending(Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?> block,
            Continuation<? super kotlin.Unit> continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }
}
