/*
 * Drives NestedFlingHelper with fake NestedScrollNode objects to see where flings go and what the
 * scope accessor does before and after a scope is set. Flings are answered by the node above
 * parentNode when there is one. Otherwise a post-fling falls to childNode, and a pre-fling, or a
 * post-fling with no child, yields zero.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import kotlin.coroutines.EmptyCoroutineContext

class NestedFlingHelperTest {
    /**
     * Fake node that returns fixed post and pre velocities and logs each call's arguments in
     * asked, so a test can tell which node answered and with what.
     */
    private class Node(val parent: NestedScrollNode?, val post: Long, val pre: Long) : NestedScrollNode {
        val asked = mutableListOf<List<Long>>()
        override fun parentNestedScrollNode() = parent
        override suspend fun onPostFling(consumed: Long, available: Long) = Velocity(post).also { asked += listOf(consumed, available) }
        override suspend fun onPreFling(available: Long) = Velocity(pre).also { asked += listOf(available) }
    }

    @Test
    fun flingsGoToTheParentElseTheChildElseZero() = runBlocking {
        val parent = Node(null, 7, 3)
        val child = Node(null, 9, 1)
        val helper = NestedFlingHelper().apply { parentNode = Node(parent, 0, 0); childNode = child }
        // Pre-fling 5 returns 3 and post-fling returns 7, both from parent, reached through
        // parentNode's parent link; the zero-valued wrapper never answers.
        assertEquals(listOf(3L, 7L), listOf(helper.dispatchPreFling(5).packedValue, helper.dispatchPostFling(1, 2).packedValue))
        assertEquals(listOf(listOf(5L), listOf(1L, 2L)), parent.asked)

        helper.parentNode = Node(null, 0, 0)
        // With nothing above parentNode, pre-fling gives 0 even though the child's pre is 1, while
        // post-fling falls to the child's 9.
        assertEquals(listOf(0L, 9L), listOf(helper.dispatchPreFling(5).packedValue, helper.dispatchPostFling(1, 2).packedValue))
        helper.childNode = null
        assertEquals(0L, helper.dispatchPostFling(1, 2).packedValue)
    }

    @Test
    fun coroutineScopeNeedsAnAttachedScope() {
        val helper = NestedFlingHelper()
        // Before any scope is assigned, the accessor throws IllegalStateException with this exact
        // message instead of returning null.
        val e = assertThrows(IllegalStateException::class.java) { helper.getCoroutineScope() }
        assertEquals("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.", e.message)
        val scope = object : CoroutineScope { override val coroutineContext = EmptyCoroutineContext }
        helper.coroutineScope = scope
        assertSame(scope, helper.getCoroutineScope())
    }
}
