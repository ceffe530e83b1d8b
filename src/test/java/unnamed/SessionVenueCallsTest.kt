/*
 * Runs loadVenues and applyVenueState against a local backend server, using real HTTP and an
 * encrypted session store. loadVenues takes the pending venue id, list, error, session, device
 * preferences, selected venue, screen and API client as separate arguments. After each run the
 * tests read those states back to check filtering, selection, the stored default venue and error
 * messages. applyVenueState runs once per action with a fresh pending-action state, and the tests
 * check the device on the server, the message, a counter and a completion callback.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionVenueCallsTest {
    private lateinit var server: BackendServer
    private lateinit var store: DelegateHolder
    private lateinit var prefs: DevicePrefs
    private lateinit var api: ApiClient
    private lateinit var session: Session
    /**
     * States passed to loadVenues in this order: pending id, list, error, selected venue and
     * screen; each starts null.
     */
    private val pending = ComposeFactories.mutableStateOf(null)
    private val list = ComposeFactories.mutableStateOf(null)
    private val error = ComposeFactories.mutableStateOf(null)
    private val selected = ComposeFactories.mutableStateOf(null)
    private val screen = ComposeFactories.mutableStateOf(null)

    @Before
    fun setUp() {
        AndroidKeyStoreProvider.install()
        val app = RuntimeEnvironment.getApplication()
        server = BackendServer().start()
        store = DelegateHolder(app)
        prefs = DevicePrefs(app)
        api = ApiClient(HttpClient(store))
        // Each test begins signed in as user 7.
        session = signIn(7)
    }

    @After
    fun tearDown() = server.close()

    /**
     * Registers a server account with the given id and saves a matching session, replacing the
     * earlier one in the store; the ids must match for requests to be accepted.
     */
    private fun signIn(id: Int): Session {
        server.accounts[id] = BackendServer.Account(id, "Aisha", "aisha$id", "aisha$id@masjid.example", "pw")
        return Session(User(id, "aisha$id@masjid.example")).also { store.saveSession(it) }
    }

    /**
     * Runs loadVenues to completion on the test thread, so its states are settled when this
     * returns.
     */
    private fun load() = runBlocking { loadVenues(pending, list, error, session, prefs, selected, screen, api) }

    /**
     * Reads the default venue stored for the current session's user, or null when none is stored.
     */
    private fun default() = prefs.preferences.getString("defaultVenue.${session.user.id}", null)

    @Test
    fun loadVenuesKeepsMosqueTypesAndSelectsPendingDefaultOrOnly() {
        val venues = server.venueBackend
        val mosque = venues.addVenue(7, "Al-Falah", "Mosque")
        val surau = venues.addVenue(7, "Surau Kecil", " SURAU ")
        venues.addVenue(7, "Tadika", "school")
        // The test expects types matched ignoring case and surrounding spaces, so Mosque and SURAU
        // are kept. The school is dropped, the venue typed 7 is kept, and user 8's venue is never
        // listed.
        val seven = venues.addVenue(7, "Dewan", "7")
        venues.addVenue(8, "Other", "masjid")
        // A pending id takes precedence: it becomes the selection, opens project home, is stored
        // as the default and is then cleared.
        pending.value = surau.id
        load()
        assertEquals(listOf(mosque, surau, seven), list.value)
        assertEquals(surau, selected.value)
        assertEquals(ModuleTab.ProjectHome, screen.value)
        assertEquals(surau.id, default())
        assertNull(pending.value)
        assertNull(error.value)

        // The stored default is chosen when nothing is selected.
        selected.value = null
        prefs.setDefaultVenue(7, seven.id)
        load()
        assertEquals(seven, selected.value)

        // A default no longer listed is erased; with several venues none is chosen.
        selected.value = null
        prefs.setDefaultVenue(7, "gone")
        // Three venues and a stale default: nothing is chosen, and the default is erased.
        load()
        assertNull(selected.value)
        assertNull(default())

        // A selection no longer listed is dropped.
        selected.value = Venue("gone", "Gone")
        prefs.setDefaultVenue(7, "gone")
        // Even when a selection is set, one missing from the list is cleared along with the stale
        // default.
        load()
        assertNull(selected.value)
        assertNull(default())

        // The only venue is chosen without a default.
        session = signIn(8)
        load()
        assertEquals("Other", (selected.value as Venue).name)
        assertEquals((selected.value as Venue).id, default())
    }

    @Test
    fun loadVenuesFailuresEmptyTheListWithTheirMessage() {
        server.venueBackend.addVenue(7, "Al-Falah", "mosque")
        list.value = listOf(Venue("old", "Old"))
        // Removing the endpoint makes the request fail with 404; this empties the stale list and
        // sets the generic failure text with the status code.
        server.endpoints.remove("/apps/user_venues.php")
        load()
        assertEquals(emptyList<Venue>(), list.value)
        assertEquals("The request failed (404).", error.value)

        server.accounts.remove(7)
        // Restores the endpoint but drops the account, so the server rejects the session.
        server.venueBackend.let { server.endpoints["/apps/user_venues.php"] = it::listVenues }
        list.value = listOf(Venue("old", "Old"))
        load()
        assertEquals(emptyList<Venue>(), list.value)
        assertEquals("Your sign-in session has expired. Please sign in again.", error.value)

        // With the server closed, the connection failure gets its own message.
        server.close()
        load()
        assertEquals("Couldn't reach the server. Check your connection and try again.", error.value)
    }

    @Test
    fun applyVenueStateRunsEachActionAndSetsEachFailureMessage() {
        val venue = server.venueBackend.addVenue(7, "Al-Falah", "mosque")
        val tv = server.venueBackend.addDevice(venue.id, "Hall TV")
        val device = Device(tv.id, "Hall TV")
        val counter = ComposeFactories.mutableStateOf(0)
        val message = ComposeFactories.mutableStateOf(null)
        var done = 0
        // Each call passes one fresh state as both pending-action arguments, and checks that it is
        // cleared afterwards whether the action worked or failed.
        fun apply(action: String) {
            val pendingAction = ComposeFactories.mutableStateOf(action)
            runBlocking { applyVenueState(counter, message, device, pendingAction, { done++ }, pendingAction, api, venue) }
            assertNull(pendingAction.value)
        }

        apply("deactivate")
        assertFalse(tv.active)
        assertEquals("Hall TV was deactivated and moved to Remove inactive devices.", message.value)
        apply("activate")
        assertTrue(tv.active)
        assertEquals("Hall TV is active again.", message.value)
        apply("remove")
        assertNull(server.venueBackend.devices[tv.id])
        assertEquals("Hall TV was removed from this venue.", message.value)
        // Each of the three successful actions bumps the counter and calls the callback once.
        assertEquals(3, counter.value)
        assertEquals(3, done)

        // The TV has already been removed, so activating it now fails with 404.
        apply("activate")
        assertEquals("The request failed (404).", message.value)
        server.accounts.remove(7)
        apply("remove")
        // These expiry and offline messages are worded differently from the ones loadVenues sets.
        assertEquals("Session expired - please sign in again", message.value)
        server.close()
        apply("remove")
        assertEquals("No internet connection. The device was not removed.", message.value)
        // Failures leave both the counter and the callback count at 3.
        assertEquals(3, counter.value)
        assertEquals(3, done)
    }
}
