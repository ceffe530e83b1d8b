package unnamed

import kotlinx.coroutines.Job

/**
 * Returns only after pending.join() returns.
 */
suspend fun AwaitLambda(pending: Job) {
    pending.join()
}
