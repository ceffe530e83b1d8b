// Stands in for kotlin's SuspendLambda (a suspend block's frame) under the name the files use; the body is invokeBody.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class SuspendBlock extends SuspendLambda {
    protected SuspendBlock(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return invokeBody(result);
    }

    public abstract Object invokeBody(Object result);

    /**
     * Calls the block as a suspend () -> Any? lambda: a new frame for completion (a Continuation,
     * typed Object so that Kotlin callers pass it explicitly), run from its start.
     */
    public Object run(Object completion) {
        return ((SuspendBlock) (Object) create((Continuation<?>) completion)).invokeBody(kotlin.Unit.INSTANCE);
    }
}
