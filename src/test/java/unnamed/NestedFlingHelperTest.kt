package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import kotlin.coroutines.EmptyCoroutineContext

class NestedFlingHelperTest {
    private class Node(val parent: ae2?, val post: Long, val pre: Long) : ae2 {
        val asked = mutableListOf<List<Long>>()
        override fun P0() = parent
        override suspend fun j0(consumed: Long, available: Long) = xy3(post).also { asked += listOf(consumed, available) }
        override suspend fun h0(available: Long) = xy3(pre).also { asked += listOf(available) }
    }

    @Test
    fun flingsGoToTheParentElseTheChildElseZero() = runBlocking {
        val parent = Node(null, 7, 3)
        val child = Node(null, 9, 1)
        val helper = NestedFlingHelper().apply { parentNode = Node(parent, 0, 0); childNode = child }
        assertEquals(listOf(3L, 7L), listOf(helper.dispatchPreFling(5).a, helper.dispatchPostFling(1, 2).a))
        assertEquals(listOf(listOf(5L), listOf(1L, 2L)), parent.asked)

        helper.parentNode = Node(null, 0, 0)
        assertEquals(listOf(0L, 9L), listOf(helper.dispatchPreFling(5).a, helper.dispatchPostFling(1, 2).a))
        helper.childNode = null
        assertEquals(0L, helper.dispatchPostFling(1, 2).a)
    }

    @Test
    fun coroutineScopeNeedsAnAttachedScope() {
        val helper = NestedFlingHelper()
        val e = assertThrows(IllegalStateException::class.java) { helper.getCoroutineScope() }
        assertEquals("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.", e.message)
        val scope = object : CoroutineScope { override val coroutineContext = EmptyCoroutineContext }
        helper.coroutineScope = scope
        assertSame(scope, helper.getCoroutineScope())
    }
}
