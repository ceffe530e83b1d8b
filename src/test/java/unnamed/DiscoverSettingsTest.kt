package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
    private fun <T> typed(value: T) = ComposeFactories.mutableStateOf(value) as MutableState<T>

    @Suppress("UNCHECKED_CAST")
    private fun run(machine: SuspendStateMachine): Any? = runBlocking { (machine as suspend CoroutineScope.() -> Any?)(this) }

    /** The server is gone but the app still points at its port. */
    private fun goOffline() {
        val url = server.baseUrl
        server.close()
        System.setProperty(HttpClient.BACKEND_PROPERTY, url)
    }

    @Test
    fun saveSettingsGivesEachOutcomeItsStateAndClearsLoading() {
        val status = typed(""); val result = typed("old"); val error = typed(""); val loading = typed(true)
        fun save(venue: String) = runBlocking { saveSettings("old", client, venue, "Al-Noor", "{\"font\":2}", status, result, error, loading) }
        save("v1")
        assertEquals("{\"font\":2}" to "Saved; device update is pending.", result.value to status.value)
        assertEquals("{\"font\":2}", server.discover.venueSettings["v1"])
        server.venueBackend.addDevice("v1", "Hall TV")
        save("v1")
        assertEquals("Saved and sent to device.", status.value)
        assertFalse(loading.value)

        result.value = "edited"; loading.value = true
        save("")
        assertEquals("old" to "No venue was given.", result.value to error.value)
        assertFalse(loading.value)
        server.accounts.remove(7)
        result.value = "edited"
        save("v1")
        assertEquals("old" to "Session expired - please sign in again", result.value to error.value)
        goOffline()
        result.value = "edited"
        save("v1")
        assertEquals("old" to "No internet connection", result.value to error.value)
    }

    @Test
    fun credentialRequestSetsTheTextAndDoneOrTheErrorOfEachKind() {
        val text = state(null); val done = state(false); val error = state(null)
        fun change(current: String, new: String) =
            run(SuspendStateMachine(dg1(client), current, new, text, done, error, null, 1))
        change("wrong", "secret2")
        assertEquals("The current password is wrong.", error.getValue())
        assertEquals(false, done.getValue())
        change("secret1", "secret2")
        assertEquals("Password changed.", text.getValue())
        assertEquals(true, done.getValue())
        assertEquals("secret2", server.accounts.getValue(7).password)
        server.accounts.remove(7)
        change("secret2", "secret3")
        assertEquals("Session expired - please sign in again", error.getValue())
        goOffline()
        change("secret2", "secret3")
        assertEquals("No internet connection", error.getValue())
    }

    @Test
    fun settingChangeClearsTheErrorAndSetsACopiedMap() {
        val error = state("old error"); val values = state(emptyMap<String, String>()); val inProgress = state("font")
        fun set(key: String, value: String) =
            run(SuspendStateMachine(SettingChange(Setting(key), value), error, dg1(client), "screen", values, inProgress, null))
        set("font", "2")
        assertEquals(mapOf("font" to "2"), values.getValue())
        assertNull(error.getValue())
        assertNull(inProgress.getValue())
        set("theme", "dark")
        set("font", "3")
        assertEquals(listOf("font" to "3", "theme" to "dark"), (values.getValue() as Map<*, *>).toList())
        assertEquals(mapOf("font" to "3", "theme" to "dark"), server.discover.settings["screen"])
        set(" ", "x")
        assertEquals("The request failed (400).", error.getValue())
        assertEquals(2, (values.getValue() as Map<*, *>).size)
    }

    @Test
    fun deactivationMarksBusySetsTheMessageAndCallsBackOnSuccessOnly() {
        val tv = server.venueBackend.addDevice("v1", "Hall TV")
        val busy = state(false); val message = state(null); var calls = 0
        fun deactivate(id: String) =
            run(SuspendStateMachine({ calls++ }, busy, dg1(client), Device(id, "Hall TV"), DeviceOptions("v1"), message, null))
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
        assertEquals(1, calls)
        assertEquals(false, busy.getValue())
    }

    @Test
    fun forwardingHandsOnTheLatestQueuedEvent() {
        val channel = EventChannel()
        listOf("a", "b", "c").forEach { channel.trySend(it) }
        channel.close()
        val seen = mutableListOf<Any?>()
        val first = state(null); val second = state(null)
        val target = EventTarget { event, firstState, _ -> seen += event; firstState.setValue(event) }
        run(SuspendStateMachine(channel, target, first, second, null))
        assertEquals(listOf("b", "c"), seen)
        assertEquals("c", first.getValue())
    }
}
