// Stands in for kotlinx.coroutines' select machinery: SelectImplementation gathers clauses (ClauseData) and hands them to the served select.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.SelectClause1
import kotlinx.coroutines.selects.select

class SelectImplementation(context: CoroutineContext) {
    /** The clauses registered so far; once the served select has chosen, the chosen clause. */
    @Volatile
    @JvmField
    var state: Any = ArrayList<ClauseData>()

    internal var result: Any? = null

    /** Registers an onAwait clause and the block given its value. */
    fun invoke(clause: SelectClause1<*>, block: suspend (Any?) -> Any?) = register(ClauseData(this, clause, AWAIT, { it }, null, block, null), false)

    @Suppress("UNCHECKED_CAST")
    fun register(clause: ClauseData, reregister: Boolean) {
        (state as MutableList<ClauseData>).add(clause)
    }

    /** The chosen clause's result. */
    suspend fun complete(): Any? = result

    /** Hands the clauses to the served select, waits for its choice and gives the chosen block's result. */
    @Suppress("UNCHECKED_CAST")
    suspend fun doSelectSuspend(): Any? {
        val clauses = ArrayList(state as List<ClauseData>)
        select<Any?> { for (clause in clauses) clause.regFunc(clause.clauseObject, this, clause) }
        return complete()
    }

    companion object {
        @JvmField
        val STATE_OFFSET: Long = UnsafeHolder.UNSAFE.objectFieldOffset(SelectImplementation::class.java.getDeclaredField("state"))

        @Suppress("UNCHECKED_CAST")
        private val AWAIT: (Any, SelectBuilder<Any?>, ClauseData) -> Unit = { clause, builder, data -> with(builder) { (clause as SelectClause1<Any?>).invoke { data.run(it) } } }
    }
}

/** One clause: its object, how it registers with the served select, how its value is processed, and its block. */
class ClauseData(
    val select: SelectImplementation,
    @JvmField val clauseObject: Any,
    val regFunc: (Any, SelectBuilder<Any?>, ClauseData) -> Unit,
    val processResFunc: (Any?) -> Any?,
    val param: Any?,
    val block: Any,
    val onCancellationConstructor: Any?,
) {
    /** Chosen: the clause becomes the select's state and its block runs, without a value for a clause-0 block. */
    @Suppress("UNCHECKED_CAST")
    suspend fun run(value: Any?): Any? {
        select.state = this
        val argument = processResFunc(value)
        val result = if (param === PARAM_CLAUSE_0) (block as suspend () -> Any?)() else (block as suspend (Any?) -> Any?)(argument)
        select.result = result
        return result
    }
}

/** The marker of a clause whose block takes no value. */
@JvmField
val PARAM_CLAUSE_0 = Any()

/** The result processing of a clause without a value (a join's): none. */
@JvmField
val DUMMY_PROCESS_RESULT_FUNCTION: (Any?) -> Any? = { null }

/** The registration of a job's onJoin clause with the served select. */
@JvmField
val registerSelectForOnJoin: (Any, SelectBuilder<Any?>, ClauseData) -> Unit = { job, builder, data -> with(builder) { (job as Job).onJoin.invoke { data.run(null) } } }
