// Stands in for the owner of a suspend call compiled to a state machine: continueWith awaits the state's value.
package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public class SuspendOwner {
    public Object continueWith(ContinuationState state, ContinuationImpl completion) {
        SuspendedCallContinuation frame;
        if (completion instanceof SuspendedCallContinuation
                && (((SuspendedCallContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendedCallContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendedCallContinuation(this, completion);
        }
        Object result = frame.result;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                frame.state = state;
                frame.label = 1;
                // COROUTINE_SUSPENDED or the value: on resumption the frame comes back with label 1.
                return state.pending.await(frame);
            case 1:
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
