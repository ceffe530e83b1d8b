/*
 * Drives hand-built continuation classes from Java by calling their suspend entry points with
 * explicit Continuation objects. Completion records the final outcome, and caller wraps it in a
 * ContinuationImpl frame that rethrows failures and forwards successful results. The owner tests
 * subclass each owner to record the label it is re-entered with, suspend the first call, release
 * it, and check the outcome. The float tests call FloatValueContinuation directly.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import org.junit.Test;

public class SuspendContinuationsTest {
    /** Where the coroutine's outcome lands. */
    static final class Completion implements Continuation<Object> {
        Object outcome;
        boolean resumed;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            outcome = result;
            resumed = true;
        }
    }

    /** The caller's frame: passes its callee's result on. */
    static ContinuationImpl caller(Completion completion) {
        // The value invokeSuspend returns is passed on to completion, so the completion's outcome
        // equals the callee's result.
        return new ContinuationImpl(completion) {
            @Override
            protected Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                return result;
            }
        };
    }

    @Test
    public void suspendedCallResumesItsOwnerWithTheSignBitOnTheLabel() {
        List<Integer> resumedLabels = new ArrayList<>();
        // Overriding continueWith sees every entry, including the re-entry made with the suspended
        // call's own continuation.
        SuspendOwner owner = new SuspendOwner() {
            @Override
            public Object continueWith(ContinuationState state, ContinuationImpl completion) {
                if (completion instanceof SuspendedCallContinuation) {
                    resumedLabels.add(((SuspendedCallContinuation) completion).label);
                }
                return super.continueWith(state, completion);
            }
        };
        CompletableDeferred<Object> pending = CompletableDeferredKt.CompletableDeferred(null);
        Completion completion = new Completion();

        // The first call suspends because the deferred is still pending. Completing it resumes the
        // owner synchronously, and the owner passes the value up to completion.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), owner.continueWith(new ContinuationState(pending), caller(completion)));
        assertFalse(completion.resumed);
        pending.complete("loaded");

        // 1 | Integer.MIN_VALUE is label 1 with the sign bit set, seen on the single re-entry.
        assertEquals(List.of(1 | Integer.MIN_VALUE), resumedLabels);
        assertEquals("loaded", completion.outcome);
    }

    @Test
    public void suspendingUpdateResumesItsOwnerWithTheSignBitOnTheLabel() {
        List<Integer> resumedLabels = new ArrayList<>();
        StateOwner owner = new StateOwner() {
            @Override
            public Object update(CharSequence input, long offset, ValueBuffer buffer, ContinuationImpl completion) {
                if (completion instanceof SuspendingContinuation) {
                    resumedLabels.add(((SuspendingContinuation) completion).label);
                }
                return super.update(input, offset, buffer, completion);
            }
        };
        ValueBuffer buffer = new ValueBuffer();
        buffer.text.append("abef");
        Completion completion = new Completion();
        // Holding the mutex makes update suspend. Unlocking resumes it, and the resumed call
        // inserts cd at offset 2 of abef, giving abcdef, and completes with Unit.
        owner.mutex.tryLock(null);

        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), owner.update("cd", 2L, buffer, caller(completion)));
        owner.mutex.unlock(null);

        assertEquals(List.of(1 | Integer.MIN_VALUE), resumedLabels);
        assertEquals("abcdef", buffer.text.toString());
        assertSame(Unit.INSTANCE, completion.outcome);
    }

    @Test
    public void floatBlockHandsEachFloatToItsTargetOnAFreshInstance() {
        List<Object> received = new ArrayList<>();
        // The block receives 2.5 and 7 and its target gets them as the floats 2.5f and 7f. The
        // block's own floatValue stays 0, because each call works on a fresh instance.
        FloatValueContinuation block = new FloatValueContinuation(value -> received.add(value), null);

        assertSame(Unit.INSTANCE, block.invoke(null, 2.5, new Completion()));
        assertSame(Unit.INSTANCE, block.invoke(null, 7, new Completion()));

        assertEquals(List.of(2.5f, 7f), received);
        assertEquals(0f, block.floatValue, 0f);
    }

    @Test
    public void floatBlockThrowsAFailedResultBeforeCallingItsTarget() {
        List<Object> received = new ArrayList<>();
        FloatValueContinuation block = new FloatValueContinuation(value -> received.add(value), null);
        IllegalStateException failure = new IllegalStateException("failed");

        // A failed Result is rethrown as the same exception before the target sees any value.
        assertSame(failure, assertThrows(IllegalStateException.class, () -> block.invokeBody(ResultKt.createFailure(failure))));
        assertEquals(List.of(), received);
    }
}
