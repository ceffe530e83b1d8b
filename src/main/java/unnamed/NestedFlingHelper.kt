/*
 * Routes fling velocities through nested scroll nodes and hands out a coroutine scope. Pre-fling
 * velocity goes only to the parent's parentNestedScrollNode. Post-fling velocity goes to that
 * node, or to childNode when it is absent. Each packed answer becomes a Velocity, with 0L when no
 * node answers. The scope comes from scopeProvider, which must yield one before getCoroutineScope
 * is called.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class NestedFlingHelper {
    var parentNode: NestedScrollNode? = null
    var childNode: NestedScrollNode? = null
    @JvmField
    var coroutineScope: CoroutineScope? = null
    var scopeProvider: () -> Any? = CalculateNestedScope(17, this)

    /**
     * The parent's parentNestedScrollNode is tried first, and the child is used only when it is null. The result is 0L
     * when neither answers.
     */
    suspend fun dispatchPostFling(velocityX: Long, velocityY: Long): Velocity {
        return Velocity(
            if (parentNode?.parentNestedScrollNode() == null) {
                childNode?.onPostFling(velocityX, velocityY)?.packedValue ?: 0L
            } else {
                parentNode?.parentNestedScrollNode()?.onPostFling(velocityX, velocityY)?.packedValue ?: 0L
            }
        )
    }

    /**
     * childNode is never consulted here, unlike dispatchPostFling.
     */
    suspend fun dispatchPreFling(velocity: Long): Velocity {
        return Velocity(parentNode?.parentNestedScrollNode()?.onPreFling(velocity)?.packedValue ?: 0L)
    }

    fun getCoroutineScope(): CoroutineScope {
        // Throws when scopeProvider yields null, and the cast fails for any non-scope value.
        return scopeProvider() as CoroutineScope? ?: throw IllegalStateException("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
    }
}
