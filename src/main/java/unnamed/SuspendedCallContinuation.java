/*
 * Holds the saved result and resume label for a suspending call on SuspendOwner, and re-enters
 * continueWith when resumed.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendedCallContinuation extends ContinuationImpl {
    public ContinuationState state;
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public SuspendedCallContinuation(SuspendOwner suspendOwner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label flags that this object is being resumed, not created for a fresh
        // call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.continueWith(null, this);
    }
}
