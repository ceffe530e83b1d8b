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
}
