/*
 * Runs two settings state machines directly: deactivating a venue device on the test backend and
 * forwarding events from a channel. Each test gets a fresh server with one account and a client
 * whose store carries the signed-in session, and the server is closed afterwards. Compose mutable
 * states hold the busy flag, message and forwarded values the machines write.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DiscoverSettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer
    private lateinit var client: HttpClient
    private val session = Session(User(7, "imam@masjid.example", "Imam"))

    @Before
    fun setUp() {
        AndroidKeyStoreProvider.install()
        server = BackendServer().start()
        server.accounts[7] = BackendServer.Account(7, "Imam", "imam", "imam@masjid.example", "secret1")
        val store = DelegateHolder(app)
        store.saveSession(session)
        client = HttpClient(store)
    }

    @After
    fun tearDown() = server.close()

    private fun state(value: Any?): MutableValue = ComposeFactories.mutableStateOf(value)

    @Suppress("UNCHECKED_CAST")
    private fun run(machine: SuspendStateMachine): Any? = runBlocking { (machine as suspend CoroutineScope.() -> Any?)(this) }

    /** The server is gone but the app still points at its port. */
    private fun goOffline() {
        // The url is read before closing; with the property set to it, requests keep going to a
        // port that no longer answers.
        val url = server.baseUrl
        server.close()
        System.setProperty(HttpClient.BACKEND_PROPERTY, url)
    }

    @Test
    fun deactivationMarksBusySetsTheMessageAndCallsBackOnSuccessOnly() {
        val tv = server.venueBackend.addDevice("v1", "Hall TV")
        // busy and message are the states the machine writes; calls counts the success callback.
        val busy = state(false); val message = state(null); var calls = 0
        fun deactivate(id: String) =
            run(SuspendStateMachine({ calls++ }, busy, ApiClient(client), Device(id, "Hall TV"), DeviceOptions("v1"), message, null))
        // A known device: success message, one callback, the device inactive and busy cleared.
        deactivate(tv.id)
        assertEquals("Device deactivated and moved to Remove inactive devices.", message.getValue())
        assertEquals(1, calls)
        assertFalse(tv.active)
        assertEquals(false, busy.getValue())
        deactivate("tv9")
        assertEquals("No such device in this venue.", message.getValue())
        goOffline()
        deactivate(tv.id)
        assertEquals("No internet connection. Device remains active.", message.getValue())
        // Neither the unknown id nor the offline run called back, and busy is cleared after a
        // failure too.
        assertEquals(1, calls)
        assertEquals(false, busy.getValue())
    }

    @Test
    fun forwardingHandsOnTheLatestQueuedEvent() {
        val channel = EventChannel()
        // Three events are queued and the channel closed, so the machine ends after draining it.
        listOf("a", "b", "c").forEach { channel.trySend(it) }
        channel.close()
        val seen = mutableListOf<Any?>()
        val first = state(null); val second = state(null)
        val target = EventTarget { event, firstState, _ -> seen += event; firstState.setValue(event) }
        run(SuspendStateMachine(channel, target, first, second, null))
        // Only the last two events reach the target, and the first state ends on the latest.
        assertEquals(listOf("b", "c"), seen)
        assertEquals("c", first.getValue())
    }
}
