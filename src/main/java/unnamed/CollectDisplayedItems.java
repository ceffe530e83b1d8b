/*
 * Runs one of two suspend bodies, picked by label. With label 0 it walks the entries held in a
 * SnapshotState. It pushes onto the navigator's back stack each entry that is neither already on
 * it nor in the excluded set. With label 1 it launches two ViewModelTask coroutines, numbered 1
 * and 2, for a view model and job, into the scope passed to create. invoke always builds a fresh
 * instance through create and runs invokeSuspend on that instance, not on the receiver.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class CollectDisplayedItems extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by the constructor and never changed. The first constructor gives 0, for back stack
     * sync, and the second gives 1, for launching tasks.
     */
    public final int label;
    /**
     * For label 0 this holds the SnapshotState. For label 1 it holds the CoroutineScope that
     * create assigns after construction, which is why it is not final.
     */
    public Object scope;
    public final Object controller;
    public final Object excluded;

    public CollectDisplayedItems(SnapshotState track, Navigator controller, BackStackEntrySet excluded, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.label = 0;
        this.scope = track;
        this.controller = controller;
        this.excluded = excluded;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        Object unit = Unit.INSTANCE;
        // Label 0 always returns unit. Label 1 returns what invokeSuspend returns.
        if (this.label == 0) {
            ((CollectDisplayedItems) create(coroutineScope, (Continuation) continuation)).invokeSuspend(unit);
            return unit;
        }
        return ((CollectDisplayedItems) create(coroutineScope, (Continuation) continuation)).invokeSuspend(unit);
    }

    public CollectDisplayedItems(TaskViewModel viewModel, ServedJob job, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.label = 1;
        this.controller = viewModel;
        this.excluded = job;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
         // Only the label 1 copy uses value. The label 0 copy ignores it and carries over the same
         // state, navigator and excluded set.
         if (this.label == 1) {
             CollectDisplayedItems collector = new CollectDisplayedItems((TaskViewModel) this.controller, (ServedJob) this.excluded, completion);
             // The value passed in becomes the scope that invokeSuspend launches into.
             collector.scope = value;
             return collector;
         }
         return new CollectDisplayedItems((SnapshotState) this.scope, (Navigator) this.controller, (BackStackEntrySet) this.excluded, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.label == 1) {
            ResultKt.throwOnFailure(result);
            Object scope = this.scope;
            TaskViewModel viewModel = (TaskViewModel) this.controller;
            ServedJob job = (ServedJob) this.excluded;
            
            ViewModelTask task1 = new ViewModelTask(viewModel, job, null, 1);
            // UNDISPATCHED makes task1 start running in the calling thread until its first
            // suspension, before task2 is launched.
            BuildersKt.launch((CoroutineScope) scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, task1);
            
            ViewModelTask task2 = new ViewModelTask(viewModel, job, null, 2);
            // The second Job is returned and reaches invoke's caller for label 1. The first Job is
            // not kept anywhere.
            return BuildersKt.launch((CoroutineScope) scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, task2);
        }
        
        ResultKt.throwOnFailure(result);
        SnapshotState track = (SnapshotState) this.scope;
        Navigator controller = (Navigator) this.controller;
        BackStackEntrySet excluded = (BackStackEntrySet) this.excluded;
        
        // Example: track holds [A, B, C], the back stack holds A and excluded holds C, so only B
        // is pushed.
        for (NavBackStackEntry event : (Iterable<NavBackStackEntry>) track.getValue()) {
            if (!controller.getState().getBackStack().getValue().contains(event) && !excluded.contains(event)) {
                controller.getState().push(event);
            }
        }
        return Unit.INSTANCE;
    }
}
