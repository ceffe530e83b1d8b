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
        val opener = CameraOpener(setOf("0"))
        var children = emptyList<Job>()
        val opened = coroutineScope {
            openCameraAndWatch(opener, "0", CameraOpenState()).also { children = coroutineContext.job.children.toList() }
        }
        assertEquals(OpenCameraResult("0", null, 1), opened)
        // The open task has finished; the state task, the time limit and the opener's watch are cancelled.
        assertEquals(3, children.size)
        assertTrue(children.all { it.isCancelled })

        // A missing camera: the open gives null, and the state task's error becomes the result.
        val missing = coroutineScope { openCameraAndWatch(opener, "9", CameraOpenState()) }
        assertEquals(OpenCameraResult(null, CameraError(CameraError.NOT_FOUND), 1), missing)
    }

    @Test
    fun collectDisplayedItemsAddsNewItemsAndStartsBothTasksUndispatched() = runBlocking {
        val (a, b, c) = listOf(NavBackStackEntry("a"), NavBackStackEntry("b"), NavBackStackEntry("c"))
        val navigator = Navigator()
        navigator.state.push(a)
        val excluded = BackStackEntrySet().apply { add(c) }
        CollectDisplayedItems(ComposeFactories.mutableStateOf(linkedSetOf(a, b, c)), navigator, excluded, null).invoke(this, null)
        assertEquals(listOf(a, b), navigator.state.backStack.value)

        val started = mutableListOf<String>()
        val viewModel = object : TaskViewModel {
            override suspend fun a(job: ServedJob) { started += "a"; awaitCancellation() }
            override suspend fun b(job: ServedJob) { started += "b"; awaitCancellation() }
        }
        // runBlocking's one thread is busy here, so only undispatched tasks have started when invoke returns.
        val tasks = CollectDisplayedItems(viewModel, object : ServedJob {}, null).invoke(this, null) as Job
        assertEquals(listOf("a", "b"), started)
        tasks.cancel()
        coroutineContext.job.children.forEach { it.cancel() }
    }
}
