/*
 * Checks small suspend helpers by running them inside runBlocking and stepping with yield: a state
 * producer block, waiters on a Job and on a scope, and Repository.refreshSet. Each waiter test
 * launches the call and yields once so that it reaches its suspension point. It then checks the
 * call is still active, completes what it waits on, and joins under a five-second timeout.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class SuspendBlocksTest {
    @Test
    fun producerGetsTheStateAndTheScopeContextForAnyVariant() {
        runBlocking {
            val state = object : ValueState {}
            // Variants 0, 1 and 7 must all hand the producer the same state and the enclosing
            // scope's Job.
            for (variant in listOf(0, 1, 7)) {
                var seen: StateProducerScope? = null
                val block = FlowCollectorContinuation.create({ seen = it }, state, variant)
                coroutineScope {
                    block(this)
                    assertSame(state, seen!!.state)
                    assertSame(coroutineContext[Job], seen!!.coroutineContext[Job])
                }
            }
        }
    }

    @Test
    fun awaitLambdaReturnsOnlyAfterTheJobCompletes() {
        runBlocking {
            val pending = Job()
            val waiter = launch { AwaitLambda(pending) }
            yield()
            assertTrue(waiter.isActive)
            pending.complete()
            withTimeout(5_000) { waiter.join() }
        }
    }

    @Test
    fun scopeWaitReturnsOnlyAfterTheScopeAndItsChildrenComplete() {
        runBlocking {
            val scopeJob = Job()
            val scope = CoroutineScope(scopeJob)
            val gate = CompletableDeferred<Unit>()
            scope.launch { gate.await() }
            val waiter = launch { ScopeWaitLambda(scope) }
            yield()
            // Completing scopeJob alone leaves the scope waiting for its unfinished child, so the
            // waiter stays active until the gate opens.
            scopeJob.complete()
            yield()
            assertTrue(waiter.isActive)
            gate.complete(Unit)
            withTimeout(5_000) { waiter.join() }
        }
    }

    @Test
    fun refreshSetWaitsForTheRefresherResultForTheIds() {
        runBlocking {
            val outcome = CompletableDeferred<String>()
            var asked: Pair<Set<String>, Boolean>? = null
            val repository = object : Repository {
                override fun refresher() = object : Refresher {
                    override fun refresh(ids: Set<String>, force: Boolean): Deferred<*> {
                        asked = ids to force
                        return outcome
                    }
                }
            }
            // refreshSet passes the ids and the force flag to the refresher, then suspends until
            // the returned Deferred completes and returns its value.
            val call = async { repository.refreshSet(linkedSetOf("a", "b"), true) }
            yield()
            assertTrue(call.isActive)
            assertEquals(setOf("a", "b") to true, asked)
            outcome.complete("refreshed")
            assertEquals("refreshed", call.await())
        }
    }
}
