// Stands in for kotlinx.coroutines' select machinery under its short names: a73 (SelectImplementation) gathers clauses (y63, its ClauseData) and hands them to the served select.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.selects.SelectBuilder
import kotlinx.coroutines.selects.SelectClause1
import kotlinx.coroutines.selects.select

class a73(context: CoroutineContext) {
    /** The clauses registered so far; once the served select has chosen, the chosen clause. */
    @Volatile
    @JvmField
    var state: Any = ArrayList<y63>()

    internal var result: Any? = null

    /** Registers an onAwait clause and the block given its value. */
    fun f(clause: SelectClause1<*>, block: suspend (Any?) -> Any?) = g(y63(this, clause, AWAIT, { it }, null, block, null), false)

    @Suppress("UNCHECKED_CAST")
    fun g(clause: y63, reregister: Boolean) {
        (state as MutableList<y63>).add(clause)
    }

    /** The chosen clause's result. */
    suspend fun c(): Any? = result

    /** Hands the clauses to the served select, waits for its choice and gives the chosen block's result. */
    @Suppress("UNCHECKED_CAST")
    suspend fun d(): Any? {
        val clauses = ArrayList(state as List<y63>)
        select<Any?> { for (clause in clauses) clause.regFunc(clause.V, this, clause) }
        return c()
    }

    companion object {
        @JvmField
        val Z: Long = pk.a.objectFieldOffset(a73::class.java.getDeclaredField("state"))

        @Suppress("UNCHECKED_CAST")
        private val AWAIT: (Any, SelectBuilder<Any?>, y63) -> Unit = { clause, builder, data -> with(builder) { (clause as SelectClause1<Any?>).invoke { data.run(it) } } }
    }
}

/** One clause: its object, how it registers with the served select, how its value is processed, and its block. */
class y63(
    val select: a73,
    @JvmField val V: Any,
    val regFunc: (Any, SelectBuilder<Any?>, y63) -> Unit,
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
        val result = if (param === bv.D0) (block as suspend () -> Any?)() else (block as suspend (Any?) -> Any?)(argument)
        select.result = result
        return result
    }
}

/** The marker of a clause whose block takes no value. */
object bv {
    @JvmField
    val D0 = Any()
}

/** The result processing of a clause without a value (a join's): none. */
object zb0 {
    @JvmField
    val W: (Any?) -> Any? = { null }
}

/** The registration of a job's onJoin clause with the served select. */
object do1 {
    @JvmField
    val b0: (Any, SelectBuilder<Any?>, y63) -> Unit = { job, builder, data -> with(builder) { (job as Job).onJoin.invoke { data.run(null) } } }
}
