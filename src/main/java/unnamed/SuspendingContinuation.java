/*
 * Saves the working state of a suspended StateOwner.update call across suspension, in the input,
 * buffer, offset and temp fields. On resumption it re-enters update with this continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
    public CharSequence input;
    public Object result;
    public Object tempResult;
    public ValueBuffer buffer;
    public long offset;
    public int label;
    public final StateOwner owner;

    public SuspendingContinuation(StateOwner stateOwner, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = stateOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the continuation as resumed, so update continues
        // from the saved label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.owner.update(null, 0L, null, this);
    }
}
