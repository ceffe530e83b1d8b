// Stands in for kotlin's and kotlinx.coroutines' compiled-code parts as the state machine calls them: continuations, throw helpers, launch, Job key, mutex and channel with continuation-passing calls.
package unnamed

import android.util.Log
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.getOrElse
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/** The frame a suspend call resumes: kotlin's Continuation. */
typealias TaskContinuation = Continuation<Any?>

/** A Kotlin (Any?, Any?) -> Any? lambda (Function2); a suspend lambda with a receiver is one. */
typealias TwoArgFunction = (Any?, Any?) -> Any?

typealias TaskJob = Job

typealias PendingResult = Deferred<Any?>

typealias CompletableTask = Job

/**
 * Runs [block] as a suspend call made with [continuation]: its value at once, or
 * COROUTINE_SUSPENDED, and then the value is handed to the continuation when it comes.
 */
fun callSuspending(continuation: TaskContinuation, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation)

object SuspendState {
    val COROUTINE_SUSPENDED: Any get() = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}

/** kotlin's Intrinsics throw helpers, and the image loader's "no component supports this data" failure. */
object Errors {
    fun unsupported(data: Any, message: String): Nothing = throw IllegalStateException(message + data)

    fun illegalState(message: String): Unit = throw IllegalStateException(message)

    fun noWhenBranch(): Unit = throw NoWhenBranchMatchedException()
}

/** The compiled helpers: launch and async with defaults, equality, and the camera pipe's log levels. */
object Helpers {
    /** kotlinx's launch with its defaults: bit 0 of [mask] takes the empty context, bit 1 the default start. */
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: TaskScope, context: CoroutineContext?, start: CoroutineStart?, block: TwoArgFunction, mask: Int): Job =
        scope.launch(if (mask and 1 != 0) EmptyCoroutineContext else context!!, if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!,
            block as suspend CoroutineScope.() -> Unit)

    /** kotlinx's async with the default start: bit 0 of [mask] takes the empty context. */
    @Suppress("UNCHECKED_CAST")
    fun async(scope: TaskScope, context: CoroutineContext?, block: TwoArgFunction, mask: Int): Deferred<Any?> =
        scope.async(if (mask and 1 != 0) EmptyCoroutineContext else context!!, CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Any?)

    fun areEqual(first: Any?, second: Any?): Boolean = StringEquality.areEqual(first, second)

    fun isDebugEnabled(tag: String): Boolean = Log.isLoggable(tag, Log.DEBUG)

    fun isInfoEnabled(): Boolean = Log.isLoggable("CXCP", Log.INFO)

    fun isWarnEnabled(): Boolean = Log.isLoggable("CXCP", Log.WARN)
}

object ScopeHelpers {
    fun isActive(scope: TaskScope): Boolean = scope.isActive
}

object JobKey {
    val KEY: CoroutineContext.Key<Job> = Job
}

fun TaskScope.getContext(): CoroutineContext = coroutineContext

/** kotlin's Ref.BooleanRef: a local that a suspended frame shares. */
class BooleanHolder {
    @JvmField
    var value: Boolean = false
}

/** kotlinx's Mutex, with lock also called with the caller's continuation. */
class SimpleMutex(private val mutex: Mutex = Mutex()) : Mutex by mutex {
    fun lock(continuation: TaskContinuation): Any? = callSuspending(continuation) { mutex.lock(null) }
}

fun CompletableTask.onCompletion(handler: (Throwable?) -> Unit): DisposableHandle = invokeOnCompletion(handler)

/** What pollLatest gives when nothing is queued: kotlinx's ChannelResult.Failed. */
object ChannelFailure

/** kotlinx's Channel (unlimited) as the files call it: pollLatest is tryReceive, a value or [ChannelFailure]. */
class EventChannel {
    private val channel = Channel<Any?>(Channel.UNLIMITED)

    fun trySend(event: Any?) = channel.trySend(event)

    fun close() = channel.close()

    fun iterator(): EventIterator = EventIterator(channel.iterator())

    fun pollLatest(): Any? = channel.tryReceive().getOrElse { ChannelFailure }
}

/** kotlinx's ChannelIterator, hasNext called with the caller's continuation. */
class EventIterator(private val iterator: ChannelIterator<Any?>) {
    fun hasNext(continuation: TaskContinuation): Any? = callSuspending(continuation) { iterator.hasNext() }

    fun next(): Any? = iterator.next()
}
