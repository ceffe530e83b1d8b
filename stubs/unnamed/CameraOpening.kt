// Stands in for the camera library's opening parts: the device's camera opener, the open state, the open result, the camera error and the tasks and select blocks that open a camera.
package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/** A camera error by its code; its text names it. */
data class CameraError(val code: Int) {
    override fun toString() = when (code) {
        NOT_FOUND -> "Camera not found"
        TIMED_OUT -> "Camera open timed out"
        CLOSED -> "Camera closed"
        else -> "Camera error $code"
    }

    companion object {
        const val NOT_FOUND = 1
        const val TIMED_OUT = 2
        const val CLOSED = 12
    }
}

/** The result of opening: the opened camera's id, or the last error; attempts made. */
data class OpenCameraResult(val camera: String?, val error: CameraError?, val attempts: Int)

/** The state of one open: the error it met, if any. */
class CameraOpenState {
    val error = MutableStateFlow<CameraError?>(null)
}

/** The device's camera opener: opens the cameras it has; [release] ends its watch. */
open class CameraOpener(private val cameraIds: Set<String>) {
    /** The phone's opener: its back camera "0" and front camera "1". */
    constructor() : this(setOf("0", "1"))

    private val released = Job()

    /** Opens the camera, or records NOT_FOUND on the state and gives null when the device has no such camera. */
    open suspend fun openCamera(cameraId: String, state: CameraOpenState): OpenCameraResult? {
        if (cameraId in cameraIds) return OpenCameraResult(cameraId, null, 1)
        state.error.value = CameraError(CameraError.NOT_FOUND)
        return null
    }

    /** Waits until the opener is released. */
    suspend fun awaitRelease() = released.join()

    fun release() {
        released.complete()
    }
}

/** The open task: the opener's result for the camera. */
class OpenTask(val cameraOpener: CameraOpener, val cameraId: String, val openState: CameraOpenState, val completion: Continuation<*>?, val label: Int) : ScopeTask() {
    override suspend fun run(scope: CoroutineScope): Any? = cameraOpener.openCamera(cameraId, openState)
}

/** Label 6 waits for the open state's first error and gives it as the result; label 5 waits until the opener is released. */
class WatchTask(val target: Any, val completion: Continuation<*>?, val label: Int) : ScopeTask() {
    override suspend fun run(scope: CoroutineScope): Any? {
        if (label == 6) return OpenCameraResult(null, (target as CameraOpenState).error.filterNotNull().first(), 1)
        return (target as CameraOpener).awaitRelease()
    }
}

/** The open's time limit: it completes after [TIMEOUT_MILLIS]. */
class OpenTimeout(val arity: Int, val completion: Continuation<*>?, val label: Int) : ScopeTask() {
    override suspend fun run(scope: CoroutineScope): Any? = delay(TIMEOUT_MILLIS)

    companion object {
        const val TIMEOUT_MILLIS = 10_000L
    }
}

/** An awaited task's block: the task leaves the selection and its value is the round's result. */
class AwaitedBlock(val ref: Ref.ObjectRef<Any?>, val cameraId: String, val completion: Continuation<*>?, val label: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        ref.element = null
        Log.d("CXCP", "Camera $cameraId: ${if (label == 0) "open" else "state"} task gave $value")
        return value
    }
}

/** The time limit passed: the open is cancelled and TIMED_OUT recorded, so the state task gives the result. */
class TimeoutBlock(val timerRef: Ref.ObjectRef<Any?>, val openRef: Ref.ObjectRef<Any?>, val openState: CameraOpenState, val completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        timerRef.element = null
        (openRef.element as Deferred<*>?)?.cancel()
        openRef.element = null
        openState.error.value = CameraError(CameraError.TIMED_OUT)
        return null
    }
}

/** The opener was released: its watch leaves the selection. */
class ReleasedBlock(val ref: Ref.ObjectRef<Any?>, val completion: Continuation<*>?, val label: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        ref.element = null
        return null
    }
}
