// Stands in for the Compose runtime's read observation: which state objects each scope read, for one scope or many.
package unnamed

/** A scope whose reads are watched; scopes are told apart with equals. */
interface ObserverScope

fun interface Computation {
    fun compute(): Any?
}

object ManagerErrors {
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}

data class ScopedValue(val owner: ObserverScope, val value: Any?)

/**
 * Keeps the values each scope read. A run for a scope starts with [begin]; reads reported to
 * [observerFor]'s observer are kept aside and replace the scope's values at [finish].
 */
abstract class WatchManager {
    private var running: ObserverScope? = null
    private val pending = LinkedHashSet<Any>()
    var isActive = false
        private set

    fun observerFor(scope: ObserverScope): (Any) -> Unit = { value -> if (running == scope) pending.add(value) }

    fun begin(scope: ObserverScope) {
        running = scope
        pending.clear()
    }

    fun finish() {
        val scope = running ?: return
        running = null
        replace(scope, pending.toList())
        pending.clear()
    }

    fun activate() {
        isActive = true
    }

    open fun dispose() {
        isActive = false
        running = null
        pending.clear()
    }

    protected abstract fun replace(scope: ObserverScope, values: List<Any>)

    abstract fun valuesOf(scope: ObserverScope): List<Any?>
}

/** Watches one scope: one value alone, or a set once it read more. */
class SingleScopeManager : WatchManager() {
    var scope: ObserverScope? = null
    var singleValue: Any? = null
    var values: ScatterValueSet? = null

    override fun replace(scope: ObserverScope, values: List<Any>) {
        this.scope = if (values.isEmpty()) null else scope
        singleValue = values.singleOrNull()
        this.values = if (values.size > 1) ScatterValueSet().also { set -> values.forEach { set.add(it) } } else null
    }

    override fun valuesOf(scope: ObserverScope): List<Any?> = when {
        scope != this.scope -> emptyList()
        values != null -> values!!.toList()
        else -> listOf(singleValue)
    }

    override fun dispose() {
        super.dispose()
        scope = null
        singleValue = null
        values = null
    }
}

/** Watches any number of scopes as (scope, value) entries. */
class MultiScopeManager : WatchManager() {
    val entries = ArrayList<ScopedValue>()

    override fun replace(scope: ObserverScope, values: List<Any>) {
        entries.removeAll { it.owner == scope }
        values.forEach { entries.add(ScopedValue(scope, it)) }
    }

    override fun valuesOf(scope: ObserverScope): List<Any?> = entries.filter { it.owner == scope }.map { it.value }

    override fun dispose() {
        super.dispose()
        entries.clear()
    }
}

/**
 * An open-addressing set laid out as Compose's scatter set: [elements] by slot, and [metadata]
 * with one byte a slot (below 0x80: taken, 0x80: empty, 0xFF: the end sentinel), 8 slots a Long.
 */
class ScatterValueSet {
    var elements: Array<Any?> = arrayOfNulls(7)
    var metadata: LongArray = layout(7)
    var size = 0
        private set

    private fun layout(capacity: Int) = LongArray((capacity + 15) / 8) { EMPTY_GROUP }.also { setByte(it, capacity, 0xFF) }

    private fun setByte(meta: LongArray, slot: Int, value: Int) {
        val shift = (slot and 7) * 8
        meta[slot shr 3] = (meta[slot shr 3] and (0xFFL shl shift).inv()) or (value.toLong() shl shift)
    }

    private fun byteAt(slot: Int) = ((metadata[slot shr 3] shr ((slot and 7) * 8)) and 0xFF).toInt()

    private fun slotOf(value: Any): Int {
        val capacity = elements.size
        var slot = (value.hashCode() and Int.MAX_VALUE) % capacity
        while (byteAt(slot) < 0x80 && elements[slot] != value) slot = (slot + 1) % capacity
        return slot
    }

    fun add(value: Any): Boolean {
        if (byteAt(slotOf(value)) < 0x80) return false
        if ((size + 1) * 8 > elements.size * 7) {
            val old = toList()
            elements = arrayOfNulls(elements.size * 2 + 1)
            metadata = layout(elements.size)
            size = 0
            old.forEach { add(it!!) }
        }
        val slot = slotOf(value)
        elements[slot] = value
        setByte(metadata, slot, value.hashCode() and 0x7F)
        size++
        return true
    }

    fun toList(): List<Any?> = elements.indices.filter { byteAt(it) < 0x80 }.map { elements[it] }

    private companion object {
        const val EMPTY_GROUP = -0x7f7f7f7f7f7f7f80L
    }
}
