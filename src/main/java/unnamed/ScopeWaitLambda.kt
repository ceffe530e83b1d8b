package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

/**
 * Only waits until the given scope's job completes.
 */
suspend fun ScopeWaitLambda(scope: CoroutineScope) {
    scope.coroutineContext.job.join()
}
