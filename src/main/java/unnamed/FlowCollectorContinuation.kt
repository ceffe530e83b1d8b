/*
 * Turns a state producer into a task-scope block that, when run, calls the producer with a
 * StateProducerScope built from the given state and the running scope's context; both variant
 * branches build the same block.
 */
package unnamed

object FlowCollectorContinuation {
    // ambele variante rulează producătorul cu starea şi contextul scope-ului curent
    fun create(
        producer: suspend (StateProducerScope) -> Unit,
        state: ValueState,
        variant: Int
    ): suspend (TaskScope) -> Unit {
        val block: suspend (TaskScope) -> Unit
        when (variant) {
            0 -> block = { scope ->
                producer(StateProducerScope(state, scope.context()))
            }
            else -> block = { scope ->
                producer(StateProducerScope(state, scope.context()))
            }
        }
        return block
    }
}
