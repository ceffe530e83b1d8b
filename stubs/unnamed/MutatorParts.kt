// Stands in for Compose's MutatorMutex: the current mutation's slot, the lock a mutation runs under, its priorities and the interruption.
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException

typealias ExclusiveGuard = PriorityMutex

typealias GuardOwner = Mutation

typealias GuardPriority = MutationPriority

/** Compose's MutatePriority: a mutation interrupts the current one unless that one's priority is higher. */
enum class MutationPriority { Default, UserInput, PreventUserInput }

/** A running mutation: its priority and the job that an interrupting mutation cancels. */
class Mutation(val priority: MutationPriority, val job: Job) {
    constructor(job: Job) : this(MutationPriority.Default, job)
}

/** The cancellation an interrupted mutation gets; the leading number of the compiled call carries nothing here. */
class MutationInterrupted(@Suppress("UNUSED_PARAMETER") kind: Int, message: String) : CancellationException(message)

class PriorityMutex {
    /** The current mutation, or null. */
    val current = AtomicReference<Any?>(null)

    val activeOwner: AtomicReference<Any?> get() = current

    val mutex = SimpleMutex()

    /**
     * Makes [owner] the current mutation and cancels the one it replaces; throws a
     * CancellationException when the current one has a higher priority.
     */
    fun takeOver(owner: Mutation) {
        while (true) {
            val previous = current.get() as Mutation?
            if (previous != null && owner.priority < previous.priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (current.compareAndSet(previous, owner)) {
                previous?.job?.cancel(MutationInterrupted(1, "Mutation interrupted"))
                return
            }
        }
    }
}
