package unnamed;

import java.util.List;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineStart;

/**
 * Two coroutine bodies chosen by label. Label 0 adds tracked items to the controller's list, and
 * label 1 launches two tasks on the view model and job.
 */
public final class CollectDisplayedItems extends dj3 implements j81 {
    public final int label;
    public Object scope;
    public final Object controller;
    public final Object excluded;

    public CollectDisplayedItems(SnapshotState track, zp0 controller, ld3 excluded, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.label = 0;
        this.scope = track;
        this.controller = controller;
        this.excluded = excluded;
    }

    @Override
    public final Object g(Object coroutineScope, Object continuation) {
        Object unit = Unit.INSTANCE;
        // Label 0 always returns unit. Label 1 returns what u returns.
        if (this.label == 0) {
            ((CollectDisplayedItems) s((kotlin.coroutines.Continuation) continuation, (kotlinx.coroutines.CoroutineScope) coroutineScope)).u(unit);
            return unit;
        }
        return ((CollectDisplayedItems) s((kotlin.coroutines.Continuation) continuation, (kotlinx.coroutines.CoroutineScope) coroutineScope)).u(unit);
    }

    public CollectDisplayedItems(hq2 viewModel, qm3 job, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.label = 1;
        this.controller = viewModel;
        this.excluded = job;
    }

    @Override
    public final kotlin.coroutines.Continuation s(kotlin.coroutines.Continuation completion, Object value) {
         if (this.label == 1) {
             CollectDisplayedItems collector = new CollectDisplayedItems((hq2) this.controller, (qm3) this.excluded, completion);
             // The value passed in becomes the scope that u launches into.
             collector.scope = value;
             return collector;
         }
         // Label 0 copies track, controller and excluded into the new instance.
         return new CollectDisplayedItems((SnapshotState) this.scope, (zp0) this.controller, (ld3) this.excluded, completion);
    }

    @Override
    public final Object u(Object result) {
        if (this.label == 1) {
            ResultKt.throwOnFailure(result);
            Object scope = this.scope;
            hq2 viewModel = (hq2) this.controller;
            qm3 job = (qm3) this.excluded;
            
            lh0 task1 = new lh0(viewModel, job, null, 1);
            // Both tasks share the view model and job and use UNDISPATCHED. The result of the
            // second launch is returned.
            wm1.T((kotlinx.coroutines.CoroutineScope) scope, null, CoroutineStart.UNDISPATCHED, task1, 1);
            
            lh0 task2 = new lh0(viewModel, job, null, 2);
            return wm1.T((kotlinx.coroutines.CoroutineScope) scope, null, CoroutineStart.UNDISPATCHED, task2, 1);
        }
        
        ResultKt.throwOnFailure(result);
        SnapshotState track = (SnapshotState) this.scope;
        zp0 controller = (zp0) this.controller;
        ld3 excluded = (ld3) this.excluded;
        
        // An item is added only when it is not already in the controller's list and not excluded.
        // The list is re-read for each item.
        for (pb2 event : (Iterable<pb2>) (Set) track.getValue()) {
            if (!((List) controller.b().e.U.getValue()).contains(event) && !excluded.contains(event)) {
                controller.b().b(event);
            }
        }
        return Unit.INSTANCE;
    }
}
