/*
 * Checks SemaphoreGuard.acquire, which holds a permit from the given Semaphore while a Scope reads
 * a size. The permit must come back whether the read succeeds, throws or is cancelled. The tests
 * watch the reading thread, the exception that escapes, an interrupt of a blocked read and the
 * permit count afterwards.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch

class SemaphoreGuardTest {
    /**
     * An empty Queue object; the tests pass it through without relying on any member.
     */
    private val options = object : Queue {}

    @Test
    fun readsTheSizeOnTheIoDispatcherAndReleasesThePermit() {
        runBlocking {
            val semaphore = Semaphore(1)
            var reader: Thread? = null
            // The read records its thread and returns 42, which comes back as the result's size.
            val result = SemaphoreGuard(options, Scope { reader = Thread.currentThread(); 42L }, semaphore).acquire()
            assertEquals(42L, result.size)
            // A thread other than runBlocking's shows the read was moved off the caller's thread.
            assertNotSame(Thread.currentThread(), reader)
            assertEquals(1, semaphore.availablePermits)
        }
    }

    @Test
    fun failingReadReleasesThePermit() {
        runBlocking {
            val semaphore = Semaphore(1)
            val failure = IllegalStateException("unreadable")
            // The read's exception escapes as the same instance, not wrapped, and the permit is
            // back.
            val thrown = runCatching { SemaphoreGuard(options, Scope { throw failure }, semaphore).acquire() }
            assertSame(failure, thrown.exceptionOrNull())
            assertEquals(1, semaphore.availablePermits)
        }
    }

    @Test
    fun cancelledReadIsInterruptedAndReleasesThePermit() {
        runBlocking {
            val semaphore = Semaphore(1)
            // The latch lets the test wait until the read is underway and the permit is held.
            val reading = CountDownLatch(1)
            val interrupted = CompletableDeferred<Boolean>()
            val scope = Scope {
                reading.countDown()
                try {
                    // A long blocking sleep that only an interrupt can end in time; the catch
                    // records the interrupt and rethrows it.
                    Thread.sleep(10_000)
                    0L
                } catch (e: InterruptedException) {
                    interrupted.complete(true)
                    throw e
                }
            }
            val job = launch(Dispatchers.Default) { SemaphoreGuard(options, scope, semaphore).acquire() }
            // The blocking latch wait runs on the IO dispatcher rather than on runBlocking's own
            // thread.
            withContext(Dispatchers.IO) { reading.await() }
            assertEquals(0, semaphore.availablePermits)
            // Cancelling must interrupt the sleeping thread; the 5 second limit stops the test
            // from sitting out the 10 second sleep if it does not.
            withTimeout(5_000) { job.cancelAndJoin() }
            assertTrue(interrupted.await())
            assertEquals(1, semaphore.availablePermits)
        }
    }
}
