// Stands in for the owner of a suspending update: it waits its turn on a mutex, then writes the input at the offset.
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/**
 * Inserts input into buffer.text at offset while holding mutex, suspending on the lock if needed;
 * the frame saves the arguments for resumption at label 1, and the finally always unlocks.
 */
public class StateOwner {
    public final Mutex mutex = MutexKt.Mutex(false);

    public Object update(CharSequence input, long offset, ValueBuffer buffer, ContinuationImpl completion) {
        SuspendingContinuation frame;
        if (completion instanceof SuspendingContinuation
                && (((SuspendingContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendingContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendingContinuation(this, completion);
        }
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.result);
                frame.input = input;
                frame.offset = offset;
                frame.buffer = buffer;
                frame.label = 1;
                if (mutex.lock(null, frame) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.result);
                input = frame.input;
                offset = frame.offset;
                buffer = frame.buffer;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        try {
            buffer.text.insert((int) offset, input);
            return Unit.INSTANCE;
        } finally {
            mutex.unlock(null);
        }
    }
}
