package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTasksTest {
    @Test
    fun openCameraAndWatchGivesTheFirstResultAndCancelsEveryTask() = runBlocking {
        val opener = x20(setOf("0"))
        var children = emptyList<Job>()
        val opened = coroutineScope {
            openCameraAndWatch(opener, "0", s8()).also { children = coroutineContext.job.children.toList() }
        }
        assertEquals(ah2("0", null, 1), opened)
        // The open task has finished; the state task, the time limit and the opener's watch are cancelled.
        assertEquals(3, children.size)
        assertTrue(children.all { it.isCancelled })

        // A missing camera: the open gives null, and the state task's error becomes the result.
        val missing = coroutineScope { openCameraAndWatch(opener, "9", s8()) }
        assertEquals(ah2(null, c00(c00.NOT_FOUND), 1), missing)
    }

    @Test
    fun collectDisplayedItemsAddsNewItemsAndStartsBothTasksUndispatched() = runBlocking {
        val (a, b, c) = listOf(pb2("a"), pb2("b"), pb2("c"))
        val navigator = zp0()
        navigator.b().b(a)
        val excluded = ld3().apply { add(c) }
        CollectDisplayedItems(ComposeFactories.mutableStateOf(linkedSetOf(a, b, c)), navigator, excluded, null).g(this, null)
        assertEquals(listOf(a, b), navigator.b().e.U.value)

        val started = mutableListOf<String>()
        val viewModel = object : hq2 {
            override suspend fun a(job: qm3) { started += "a"; awaitCancellation() }
            override suspend fun b(job: qm3) { started += "b"; awaitCancellation() }
        }
        // runBlocking's one thread is busy here, so only undispatched tasks have started when g returns.
        val tasks = CollectDisplayedItems(viewModel, object : qm3 {}, null).g(this, null) as Job
        assertEquals(listOf("a", "b"), started)
        tasks.cancel()
        coroutineContext.job.children.forEach { it.cancel() }
    }
}
