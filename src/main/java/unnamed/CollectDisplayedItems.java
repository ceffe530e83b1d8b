package unnamed;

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

    public CollectDisplayedItems(pa2 track, Navigator controller, BackStackEntrySet excluded, kotlin.coroutines.Continuation continuation) {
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

    public CollectDisplayedItems(TaskViewModel viewModel, ServedJob job, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.label = 1;
        this.controller = viewModel;
        this.excluded = job;
    }

    @Override
    public final kotlin.coroutines.Continuation s(kotlin.coroutines.Continuation completion, Object value) {
         if (this.label == 1) {
             CollectDisplayedItems collector = new CollectDisplayedItems((TaskViewModel) this.controller, (ServedJob) this.excluded, completion);
             // The value passed in becomes the scope that u launches into.
             collector.scope = value;
             return collector;
         }
         // Label 0 copies track, controller and excluded into the new instance.
         return new CollectDisplayedItems((pa2) this.scope, (Navigator) this.controller, (BackStackEntrySet) this.excluded, completion);
    }

    @Override
    public final Object u(Object result) {
        if (this.label == 1) {
            ResultKt.throwOnFailure(result);
            Object scope = this.scope;
            TaskViewModel viewModel = (TaskViewModel) this.controller;
            ServedJob job = (ServedJob) this.excluded;
            
            ViewModelTask task1 = new ViewModelTask(viewModel, job, null, 1);
            // Both tasks share the view model and job and use UNDISPATCHED. The result of the
            // second launch is returned.
            wm1.T((kotlinx.coroutines.CoroutineScope) scope, null, CoroutineStart.UNDISPATCHED, task1, 1);
            
            ViewModelTask task2 = new ViewModelTask(viewModel, job, null, 2);
            return wm1.T((kotlinx.coroutines.CoroutineScope) scope, null, CoroutineStart.UNDISPATCHED, task2, 1);
        }
        
        ResultKt.throwOnFailure(result);
        pa2 track = (pa2) this.scope;
        Navigator controller = (Navigator) this.controller;
        BackStackEntrySet excluded = (BackStackEntrySet) this.excluded;
        
        // An item is added only when it is not already in the controller's list and not excluded.
        // The list is re-read for each item.
        for (NavBackStackEntry event : (Iterable<NavBackStackEntry>) (Set) track.getValue()) {
            if (!controller.getState().getBackStack().getValue().contains(event) && !excluded.contains(event)) {
                controller.getState().push(event);
            }
        }
        return Unit.INSTANCE;
    }
}
