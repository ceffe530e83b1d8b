package unnamed

import kotlinx.coroutines.CoroutineScope

class NestedFlingHelper {
    var parentNode: ae2? = null
    var childNode: ae2? = null
    @JvmField
    var coroutineScope: CoroutineScope? = null
    var scopeProvider: t71 = od(17, this)

    /**
     * The parent's P0 is tried first, and the child is used only when it is null. The result is 0L
     * when neither answers.
     */
    suspend fun dispatchPostFling(velocityX: Long, velocityY: Long): xy3 {
        return xy3(
            if (parentNode?.P0() == null) {
                childNode?.j0(velocityX, velocityY)?.a ?: 0L
            } else {
                parentNode?.P0()?.j0(velocityX, velocityY)?.a ?: 0L
            }
        )
    }

    suspend fun dispatchPreFling(velocity: Long): xy3 {
        // The result is 0L when there is no parent or it returns nothing.
        return xy3(parentNode?.P0()?.h0(velocity)?.a ?: 0L)
    }

    fun getCoroutineScope(): CoroutineScope {
        // Throws when the provider yields null.
        return scopeProvider.a() as CoroutineScope? ?: throw IllegalStateException("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
    }
}
