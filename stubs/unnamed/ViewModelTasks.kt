// Stands in for a library view model (TaskViewModel) whose two tasks (ViewModelTask, labels 1 and 2: its a and b) serve a job (ServedJob).
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

interface ServedJob

interface TaskViewModel {
    suspend fun a(job: ServedJob)

    suspend fun b(job: ServedJob)
}

class ViewModelTask(val viewModel: TaskViewModel, val job: ServedJob, val completion: Continuation<*>?, val label: Int) : ScopeTask() {
    override suspend fun run(scope: CoroutineScope): Any? {
        if (label == 1) viewModel.a(job) else viewModel.b(job)
        return Unit
    }
}
