/*
 * Drives a hand-written coroutine body for the mutex tests, with label recording whether the start
 * step has run. The first entry logs the start and awaits the gate, returning the suspension
 * marker if it suspends; the resume then skips to logging the end and returning the name. A
 * RuntimeException from throwOnFailure on a failed resume is logged as a stop and rethrown.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CompletableDeferred;

/** A suspend block for the mutex tests: logs its start, waits for the gate, logs its end or its stop. */
public final class DiscoverGateBlock extends SuspendBlock {
    private final CompletableDeferred<Object> gate;
    private final List<String> log;
    private final String name;
    private int label;

    public DiscoverGateBlock(CompletableDeferred<Object> gate, List<String> log, String name, Continuation<Object> completion) {
        super(1, completion);
        this.gate = gate;
        this.log = log;
        this.name = name;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Continuation create(Continuation completion) {
        return new DiscoverGateBlock(gate, log, name, completion);
    }

    @Override
    public Object invokeBody(Object result) {
        try {
            ResultChecks.throwOnFailure(result);
        } catch (RuntimeException stopped) {
            log.add("stop " + name);
            throw stopped;
        }
        if (label == 0) {
            log.add("start " + name);
            label = 1;
            Object awaited = gate.await(this);
            // A gate that is already complete falls straight through to the end log in this same
            // call.
            if (awaited == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return awaited;
            }
        }
        log.add("end " + name);
        return name;
    }
}
