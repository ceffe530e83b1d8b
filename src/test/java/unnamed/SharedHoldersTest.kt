/*
 * Checks process-wide holders. DispatcherHolder exposes DispatcherProvider.DEFAULT, which runs
 * blocks on the coroutine default worker pool. SharedScopes.defaultScope makes its scope on first
 * read and then returns that same scope. ConfigHolder throws until a ConfigSet is published
 * through the registry, then returns that exact set.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class SharedHoldersTest {
    @Test
    fun dispatcherHolderKeepsOneDispatcherThatRunsBlocksOnThePool() {
        assertSame(DispatcherProvider.DEFAULT, DispatcherHolder.dispatcher)
        val thread = runBlocking { withContext(DispatcherHolder.dispatcher) { Thread.currentThread().name } }
        assertTrue(thread, thread.startsWith("DefaultDispatcher-worker"))
    }

    @Test
    fun sharedScopeIsMadeOnceOnFirstRead() {
        val scope = SharedScopes.defaultScope.value
        assertTrue(scope is CoroutineScope)
        assertSame(scope, SharedScopes.defaultScope.value)
    }

    @Test
    fun configHolderFailsBeforeASetIsPublishedAndKeepsThePublishedSet() {
        // Holds only while no set has been published earlier in the same process.
        assertThrows(UninitializedPropertyAccessException::class.java) { ConfigHolder.getAll() }
        val set = ConfigSet(mapOf("city" to "Jakarta"))
        Registry.INSTANCE.callbacks.publish(ConfigSource.get(), set)
        assertSame(set, ConfigHolder.getAll())
    }
}
