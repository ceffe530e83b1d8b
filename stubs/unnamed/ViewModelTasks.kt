// Stands in for a library view model (hq2) whose two tasks (lh0, labels 1 and 2: its a and b) serve a job (qm3).
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

interface qm3

interface hq2 {
    suspend fun a(job: qm3)

    suspend fun b(job: qm3)
}

class lh0(val viewModel: hq2, val job: qm3, val completion: Continuation<*>?, val label: Int) : ScopeTask() {
    override suspend fun run(scope: CoroutineScope): Any? {
        if (label == 1) viewModel.a(job) else viewModel.b(job)
        return Unit
    }
}
