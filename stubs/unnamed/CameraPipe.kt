// Stands in for CameraX's camera-pipe integration and the camera device: the still-capture queue, its camera, and the surfaces a capture session binds to its streams.
package unnamed

import android.view.Surface
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield

/** A still capture waiting for a camera. */
class PendingCapture

/** The camera device: it becomes ready (or fails to), and takes captures, each finished by the device. */
class CaptureCamera {
    val ready = CompletableDeferred<Boolean>()

    /** The captures handed to this camera, with the result the device completes. */
    val submitted = CopyOnWriteArrayList<Pair<PendingCapture?, CompletableDeferred<Any?>>>()

    fun awaitReady(continuation: TaskContinuation): Any? = callSuspending(continuation) { ready.await() }

    fun submit(capture: PendingCapture?): PendingResult = CompletableDeferred<Any?>().also { submitted.add(capture to it) }
}

/**
 * The still-capture queue: the current camera, the captures waiting for one (changed under
 * [mutex]) and the scope that a retry runs in.
 */
class CaptureRequestQueue(val scope: CoroutineScope) {
    @Volatile
    var camera: CaptureCamera? = null

    val mutex = SimpleMutex()

    val pending = LinkedList<PendingCapture?>()

    /** Hands the capture to [camera] on the next turn of the caller's dispatcher: the caller always suspends here. */
    fun submit(capture: PendingCapture?, camera: CaptureCamera, continuation: TaskContinuation): Any? =
        callSuspending(continuation) {
            yield()
            camera.submit(capture)
        }

    /** Tries the capture again on a camera other than [failedOn], or queues it. */
    fun retry(capture: PendingCapture?, failedOn: CaptureCamera?) {
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = SuspendStateMachine(this, failedOn, capture, null) as suspend CoroutineScope.() -> Unit)
    }
}

/** Told when a submitted capture finishes: a failed one is retried. */
class CaptureCompletionHandler(
    private val owner: CaptureRequestQueue,
    private val result: PendingResult,
    private val capture: PendingCapture?,
    private val camera: CaptureCamera?
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (result.isCompleted && cause != null && cause !is CancellationException) owner.retry(capture, camera)
    }
}

enum class RegistryState {
    OPEN, CLOSED;

    fun isOpen(): Boolean = this == OPEN
}

/** The session's surfaces: its state, and the sources reported invalid. */
class SurfaceRegistry {
    val state: MutableValue = ComposeFactories.mutableStateOf(RegistryState.OPEN)

    val invalidated = CopyOnWriteArrayList<SurfaceSource>()

    fun invalidate(source: SurfaceSource) {
        invalidated.add(source)
    }
}

/** CameraX's DeferrableSurface: a surface given later (null when it is missing), or closed. */
class SurfaceSource {
    private val surface = CompletableDeferred<Surface?>()

    @Volatile
    var useCount = 0

    fun provide(value: Surface?) = surface.complete(value)

    fun close() = surface.completeExceptionally(SurfaceClosedError(this))

    suspend fun await(): Surface? = surface.await()
}

class SurfaceClosedError(val deferrableSurface: SurfaceSource) : Exception("Surface closed")

class SurfaceTimeoutError : Exception("Surfaces not given in time")

data class StreamId(val value: Int) {
    companion object {
        fun describe(value: Int): String = "StreamId-$value"
    }
}

fun interface SurfaceListener {
    fun onConfigured(streamId: Int, source: SurfaceSource, config: OutputConfig)
}

/** The camera graph's outputs: the surface bound to each stream. */
class OutputConfig {
    val surfaces = ConcurrentHashMap<Int, Surface>()

    fun bindSurface(streamId: Int, surface: Surface?) {
        if (surface == null) surfaces.remove(streamId) else surfaces[streamId] = surface
    }
}

/** Gets the sources' surfaces and keeps which source each configured surface came from. */
class SurfaceManager(val listener: SurfaceListener) {
    val lock = Any()

    @Volatile
    var surfaceMap: Map<Any?, Any?> = emptyMap()

    /** The configured sources are in use from now on. */
    fun onSurfacesUpdated() {
        surfaceMap.values.forEach { (it as SurfaceSource).useCount++ }
    }

    /** The surfaces of [sources] in order, within [timeoutMillis]; a closed source throws [SurfaceClosedError]. */
    fun getSurfaces(sources: List<*>?, timeoutMillis: Long, continuation: TaskContinuation): Any? =
        callSuspending(continuation) {
            withTimeoutOrNull(timeoutMillis) { sources.orEmpty().map { (it as SurfaceSource).await() } }
                ?: throw SurfaceTimeoutError()
        }
}
