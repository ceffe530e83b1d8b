// Stands in for kotlin's SuspendLambda as the state machine extends it: create(completion, value) makes a frame; invokeSuspend runs it to a value or suspends, and the outcome goes to its completion.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class SuspendLambdaBase(val arity: Int, private val completion: TaskContinuation?) : TaskContinuation {
    override val context: CoroutineContext get() = completion!!.context

    abstract fun create(completion: TaskContinuation, value: Any?): TaskContinuation

    /** Runs the frame from its label with the resumed [result] (a value, or a failure to throw). */
    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: kotlin.Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.fold({ it }, ResultChecks::failure))
            if (value === COROUTINE_SUSPENDED) return
            kotlin.Result.success(value)
        } catch (exception: Throwable) {
            kotlin.Result.failure(exception)
        }
        completion!!.resumeWith(outcome)
    }
}
