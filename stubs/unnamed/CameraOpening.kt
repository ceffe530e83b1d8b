// Stands in for the camera library's opening parts: the device's camera opener (x20), the open state (s8), the open result (ah2), the camera error (c00) and the tasks and select blocks that open a camera.
package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/** A camera error by its code; its text names it. */
data class c00(val code: Int) {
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
data class ah2(val camera: String?, val error: c00?, val attempts: Int)

/** The state of one open: the error it met, if any. */
class s8 {
    val error = MutableStateFlow<c00?>(null)
}

/** The device's camera opener: opens the cameras it has; [release] ends its watch. */
open class x20(private val cameraIds: Set<String>) {
    /** The phone's opener: its back camera "0" and front camera "1". */
    constructor() : this(setOf("0", "1"))

    private val released = Job()

    /** Opens the camera, or records NOT_FOUND on the state and gives null when the device has no such camera. */
    open suspend fun a(cameraId: String, state: s8): ah2? {
        if (cameraId in cameraIds) return ah2(cameraId, null, 1)
        state.error.value = c00(c00.NOT_FOUND)
        return null
    }

    /** Waits until the opener is released. */
    suspend fun b() = released.join()

    fun release() {
        released.complete()
    }
}

/** The open task: the opener's result for the camera. */
class x(val cameraOpener: x20, val cameraId: String, val openState: s8, val completion: Continuation<*>?, val label: Int) : ScopeTask() {
    override suspend fun run(scope: CoroutineScope): Any? = cameraOpener.a(cameraId, openState)
}

/** Label 6 waits for the open state's first error and gives it as the result; label 5 waits until the opener is released. */
class y2(val target: Any, val completion: Continuation<*>?, val label: Int) : ScopeTask() {
    override suspend fun run(scope: CoroutineScope): Any? {
        if (label == 6) return ah2(null, (target as s8).error.filterNotNull().first(), 1)
        return (target as x20).b()
    }
}

/** The open's time limit: it completes after [TIMEOUT_MILLIS]. */
class v20(val arity: Int, val completion: Continuation<*>?, val label: Int) : ScopeTask() {
    override suspend fun run(scope: CoroutineScope): Any? = delay(TIMEOUT_MILLIS)

    companion object {
        const val TIMEOUT_MILLIS = 10_000L
    }
}

/** An awaited task's block: the task leaves the selection and its value is the round's result. */
class s20(val ref: sx2, val cameraId: String, val completion: Continuation<*>?, val label: Int) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        ref.U = null
        Log.d("CXCP", "Camera $cameraId: ${if (label == 0) "open" else "state"} task gave $value")
        return value
    }
}

/** The time limit passed: the open is cancelled and TIMED_OUT recorded, so the state task gives the result. */
class t20(val timerRef: sx2, val openRef: sx2, val openState: s8, val completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        timerRef.U = null
        (openRef.U as Deferred<*>?)?.cancel()
        openRef.U = null
        openState.error.value = c00(c00.TIMED_OUT)
        return null
    }
}

/** The opener was released: its watch leaves the selection. */
class u20(val ref: sx2, val completion: Continuation<*>?, val label: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        ref.U = null
        return null
    }
}
