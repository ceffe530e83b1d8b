package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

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
    fun updatePreferencesBlocksAnAuthorHidesAPostAndReportsARejection() {
        server.discover.posts.putAll(mapOf(1 to 20, 2 to 20, 3 to 30))
        val items = typed(listOf(DiscoverItem(1, 20), DiscoverItem(2, 20), DiscoverItem(3, 30)))
        val loading = typed(true)
        val selected = typed<DiscoverItem?>(DiscoverItem(1, 20))
        val host = RemoteHost(client.service as ApiService)
        runBlocking { updatePreferences(app, true, DiscoverItem(1, 20), session, host, items, loading, selected) }
        assertEquals(listOf(DiscoverItem(3, 30)), items.value)
        assertEquals(setOf(20), server.discover.blocks[7])
        assertNull(selected.value)
        assertEquals("User blocked", ShadowToast.getTextOfLatestToast())
        assertFalse(loading.value)

        items.value = listOf(DiscoverItem(3, 30), DiscoverItem(4, 30))
        server.discover.posts[4] = 30
        runBlocking { updatePreferences(app, false, DiscoverItem(3, 30), session, host, items, loading, selected) }
        assertEquals(listOf(DiscoverItem(4, 30)), items.value)
        assertEquals("Post hidden", ShadowToast.getTextOfLatestToast())

        // An unknown post answers an empty array: nothing changes but the toast and the loading flag.
        selected.value = DiscoverItem(9, 30)
        loading.value = true
        runBlocking { updatePreferences(app, false, DiscoverItem(9, 30), session, host, items, loading, selected) }
        assertEquals(listOf(DiscoverItem(4, 30)), items.value)
        assertEquals(DiscoverItem(9, 30), selected.value)
        assertEquals("The request was not accepted. Please try again.", ShadowToast.getTextOfLatestToast())
        assertFalse(loading.value)
    }

    @Test
    fun commentsLoadSkippingNonObjectsAndFailWithTheFallbackMessage() {
        server.discover.posts[5] = 20
        server.discover.comments[5] = mutableListOf(
            buildJsonObject { put("nickname", "Aisha"); put("comment_content", " <b>Salam</b> &amp; welcome "); put("comment_date", "2024-05-01") },
            JsonPrimitive("removed"),
            buildJsonObject { put("nickname", " "); put("comment_content", "Ameen"); put("comment_date", "2024-05-02") }
        )
        val error = state(null); val comments = state(emptyList<Comment>()); val loading = state(true)
        run(SuspendStateMachine(dg1(client), session, DiscoverItem(5, 20), error, comments, loading, null, 2))
        assertEquals(
            listOf(Comment("Aisha", "Salam & welcome", "2024-05-01"), Comment("Community", "Ameen", "2024-05-02")),
            comments.getValue()
        )
        assertNull(error.getValue())
        assertEquals(false, loading.getValue())

        loading.setValue(true)
        run(SuspendStateMachine(dg1(client), session, DiscoverItem(6, 20), error, comments, loading, null, 2))
        assertEquals("Could not load comments.", error.getValue())
        assertEquals(false, loading.getValue())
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
