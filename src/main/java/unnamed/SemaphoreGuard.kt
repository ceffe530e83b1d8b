/*
 * Reads scope's size on the IO dispatcher while holding one semaphore permit.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

class SemaphoreGuard(
    private val semaphores: Queue,
    private val scope: Scope,
    private val semaphore: Semaphore,
) {
    suspend fun acquire(): AcquireResult {
        semaphore.acquire()
        return try {
            runInterruptible(Dispatchers.IO) {
                AcquireResult(scope.size)
            }
        } finally {
            // Released in finally, so a failed or cancelled read still returns the permit.
            semaphore.release()
        }
    }
}
