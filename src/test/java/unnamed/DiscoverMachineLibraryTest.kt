/*
 * Runs SuspendStateMachine instances as suspend CoroutineScope blocks inside runBlocking and
 * checks their effects on shared objects. The tests cover a priority mutex where a new mutation
 * interrupts the running one, an exclusive guard that tracks its active owner, a capture queue
 * that retries or queues by camera, and the binding of surfaces to streams. Coroutines started
 * with CoroutineStart.UNDISPATCHED run up to their first suspension before the next line, so each
 * test reads shared state in a fixed order.
 */
package unnamed

import android.graphics.SurfaceTexture
import android.view.Surface
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoverMachineLibraryTest {
    /**
     * Lets a test call a machine as a suspend block on its own scope, as in block()(this).
     */
    @Suppress("UNCHECKED_CAST")
    private fun SuspendStateMachine.block() = this as suspend CoroutineScope.() -> Any?

    @Test
    fun aNewMutationInterruptsTheCurrentOneAndRunsOnceItsLockIsFree() = runBlocking {
        val holder = PriorityMutex()
        val log = mutableListOf<String>()
        val firstGate = CompletableDeferred<Any>()
        val secondGate = CompletableDeferred<Any>()
        // runCatching keeps the interruption of the first block from failing runBlocking, so its
        // exception can be read as a value.
        val first = async(start = CoroutineStart.UNDISPATCHED) {
            runCatching { coroutineScope(SuspendStateMachine(holder, DiscoverGateBlock(firstGate, log, "first", null), null).block()) }
        }
        val second = async(start = CoroutineStart.UNDISPATCHED) {
            coroutineScope(SuspendStateMachine(holder, DiscoverGateBlock(secondGate, log, "second", null), null).block())
        }
        // Both blocks started undispatched, so by now the holder's current entry is a Mutation.
        assertTrue(holder.current.get() is Mutation)
        assertEquals("Mutation interrupted", first.await().exceptionOrNull()?.message)
        // yield gives the second coroutine a turn to run before its gate is completed.
        yield()
        secondGate.complete(Unit)
        assertEquals("second", second.await())
        // The order shows the second block only started after the first logged its stop.
        assertEquals(listOf("start first", "stop first", "start second", "end second"), log)
        // Once the second block returns, the holder has no current mutation.
        assertNull(holder.current.get())
    }

    @Test
    fun runExclusiveRegistersBeforeWaitingAndClearsOnlyItsOwnOwner() = runBlocking {
        val guard = ExclusiveGuard()
        val firstGate = CompletableDeferred<Unit>()
        val order = mutableListOf<String>()
        val first = launch(start = CoroutineStart.UNDISPATCHED) {
            // The block's receiver is the string given to runExclusive, so this is the value added
            // to order.
            guard.runExclusive(GuardPriority.Default, "first") { order += this; firstGate.await() }
        }
        var ownerWhileWaiting: Any? = null
        val second = async(start = CoroutineStart.UNDISPATCHED) {
            guard.runExclusive(GuardPriority.Default, "second") {
                // Inside the second block: the owner seen at that moment and whether the mutex is
                // held, which becomes the block's result.
                ownerWhileWaiting = guard.activeOwner.get(); order += this; guard.mutex.isLocked
            }
        }
        // Read right after the second coroutine started undispatched and is still waiting, so this
        // is the owner it registered before waiting.
        val registered = guard.activeOwner.get() as GuardOwner
        first.join()
        // The first job ends cancelled because the second one took over.
        assertTrue(first.isCancelled)
        // The interrupted block's cleanup left the newer owner in place.
        assertSame(registered, ownerWhileWaiting)
        // The mutex was locked while the second block ran.
        assertTrue(second.await())
        assertEquals(listOf("first", "second"), order)
        // When the last owner finishes, the active owner is cleared.
        assertNull(guard.activeOwner.get())
        // A lower priority can't take over from a higher one.
        guard.takeOver(Mutation(GuardPriority.UserInput, Job()))
        assertEquals("Current mutation had a higher priority",
            runCatching { guard.runExclusive(GuardPriority.Default, Unit) { } }.exceptionOrNull()?.message)
    }

    @Test
    fun aFailedCaptureMovesToANewCameraOrQueuesAndReadinessDropsTheQueue() = runBlocking {
        val queue = CaptureRequestQueue(this)
        val failedOn = CaptureCamera()
        val capture = PendingCapture()
        // Before any camera is assigned to the queue, the capture is only queued.
        SuspendStateMachine(queue, failedOn, capture, null).block()(this)
        assertEquals(listOf(capture), queue.pending)
        // With the queue's camera the same one the capture failed on, it is queued again, giving
        // two pending.
        queue.camera = failedOn
        SuspendStateMachine(queue, failedOn, capture, null).block()(this)
        assertEquals(2, queue.pending.size)
        val next = CaptureCamera()
        // A different camera takes the capture directly, leaving the pending list at two.
        queue.camera = next
        SuspendStateMachine(queue, failedOn, capture, null).block()(this)
        assertSame(capture, next.submitted.single().first)
        assertEquals(2, queue.pending.size)
        // The device fails the capture: it is retried and, on the same camera, queued.
        next.submitted.single().second.completeExceptionally(IllegalStateException("capture failed"))
        yield()
        // Pending now holds three entries of the same capture.
        assertEquals(listOf(capture, capture, capture), queue.pending)

        next.ready.complete(false)
        // The machine given only the queue checks the camera's readiness; a camera reporting false
        // leaves all three pending.
        SuspendStateMachine(queue, null).block()(this)
        assertEquals(3, queue.pending.size)
        queue.camera = CaptureCamera().apply { ready.complete(true) }
        // A ready camera empties the pending list.
        SuspendStateMachine(queue, null).block()(this)
        assertTrue(queue.pending.isEmpty())
    }

    @Test
    fun surfacesBindToTheirStreamsOrInvalidateTheMissingSource() = runBlocking {
        val configured = mutableListOf<Pair<Int, SurfaceSource>>()
        // Records each stream id and source the manager is asked to configure.
        val manager = SurfaceManager { streamId, source, _ -> configured += streamId to source }
        val registry = SurfaceRegistry()
        val config = OutputConfig()
        val (one, two) = SurfaceSource() to SurfaceSource()
        val (surfaceOne, surfaceTwo) = Surface(SurfaceTexture(1)) to Surface(SurfaceTexture(2))
        one.provide(surfaceOne)
        two.provide(surfaceTwo)
        val streams = mapOf(one to StreamId(1), two to StreamId(2))
        // Builds a fresh machine on each call over the same registry, manager and config, so the
        // closed-registry run repeats the first setup exactly.
        fun setup() = SuspendStateMachine(registry, manager, listOf(one, two), streams, config, null).block()
        // Each source has a surface here, so setup reports true, fills config by stream id and
        // maps every surface back to its source.
        assertEquals(true, setup()(this))
        assertEquals(mapOf(1 to surfaceOne, 2 to surfaceTwo), config.surfaces)
        assertEquals(listOf(1 to one, 2 to two), configured)
        assertEquals(mapOf(surfaceOne to one, surfaceTwo to two), manager.surfaceMap)
        // The bound source counts one use.
        assertEquals(1, one.useCount)

        val missing = SurfaceSource().apply { provide(null) }
        // A source provided with a null surface makes the setup return false.
        assertEquals(false, SuspendStateMachine(registry, manager, listOf(one, missing), streams, config, null).block()(this))
        val closed = SurfaceSource().apply { close() }
        // A closed source also gives false; both bad sources end up invalidated, in that order.
        assertEquals(false, SuspendStateMachine(registry, manager, listOf(closed, two), streams, config, null).block()(this))
        assertEquals(listOf(missing, closed), registry.invalidated)

        registry.state.setValue(RegistryState.CLOSED)
        // With the registry closed, setup fails Kotlin's check.
        assertEquals("Check failed.", runCatching { setup()(this) }.exceptionOrNull()?.message)
        // None of the failing runs configured anything beyond the two calls of the first setup.
        assertFalse(configured.size > 2)
    }
}
