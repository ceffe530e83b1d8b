/*
 * Drives the signage pairing screens under Robolectric against an in-process BackendServer, and
 * checks what each screen shows and which callbacks it fires. Each test starts a fresh server,
 * installs the keystore provider and signs user 7 into a DelegateHolder store. The SignageClient
 * reaches the server through an HttpClient built over that store. Screens are mounted alone
 * through HostViews.show or as the whole MainActivity, then found and clicked by their visible
 * text. The server answers on its own threads, so results are polled with await, which alternates
 * short sleeps with idling the main looper.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.webkit.JsResult
import android.webkit.WebView
import android.widget.EditText
import android.widget.ProgressBar
import com.iqaktif.masjidapp.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The pairing screens through the Compose stand-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignageScreensTest {
    /**
     * Recreated for every test in setUp; the server is closed in tearDown so its threads do not
     * outlive the test.
     */
    private lateinit var server: BackendServer
    private lateinit var store: DelegateHolder
    private lateinit var client: SignageClient

    @Before
    fun setUp() {
        // Runs first in setUp, ahead of building the store that holds the session.
        AndroidKeyStoreProvider.install()
        server = BackendServer().start()
        store = DelegateHolder(RuntimeEnvironment.getApplication())
        client = SignageClient(HttpClient(store))
        // Every test starts as user 7, and the tests add their venues to this account on the
        // server.
        signIn(7)
    }

    @After
    fun tearDown() = server.close()

    private fun signIn(id: Int) {
        // Registers the account on the server and saves a local session with the same id and
        // email, so the two agree on who is signed in. Calling it again, as the venue-list test
        // does with 8, switches the session to a user who owns no venues.
        server.accounts[id] = BackendServer.Account(id, "User $id", "user$id", "user$id@masjid.example", "pw")
        store.saveSession(Session(User(id, "user$id@masjid.example")))
    }

    /**
     * Wraps a screen lambda as ComposableContent: the first argument is cast to UiComposer and
     * passed on, and the second is ignored.
     */
    private fun show(screen: (UiComposer) -> Unit): HostView = HostViews.show(object : ComposableContent {
        override fun invoke(first: Any?, second: Any?): Any? = screen(first as UiComposer)
    })

    /**
     * Runs the tasks already queued on the paused main looper without advancing its clock; delayed
     * tasks stay pending.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds, while the backend answers on its threads. */
    private fun await(condition: () -> Boolean) {
        // Five-second budget. Each pass sleeps 10 ms so the server threads can reply, then idles
        // the looper so the UI work they post gets run, and fails with timed out once the budget
        // is spent.
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
            idle()
        }
    }

    private fun texts(host: View) = HostViews.texts(host)

    /**
     * Clicks the label's parent view rather than the label itself, then idles so the click's
     * effects are on screen before the next check.
     */
    private fun click(host: View, label: String) {
        (HostViews.text(host, label).parent as View).performClick()
        idle()
    }

    @Test
    fun pairingCodeScreenEnablesPairForEightDigitsAndPassesTypedAndScannedCodes() {
        // Collects every code the screen hands to its callback, typed or scanned, in the order
        // they arrive.
        val codes = mutableListOf<Any?>()
        val host = show { SignagePairingScreens.PairingCodeScreen(ComposableFunction { codes.add(it) }, it, 0) }
        val field = HostViews.views(host, EditText::class.java).single()
        val pair = HostViews.text(host, "Pair TV").parent as View
        // Seven digits keep Pair TV disabled; the eighth digit enables it.
        field.setText("1234567")
        idle()
        assertFalse(pair.isEnabled)
        field.setText("12345678")
        idle()
        assertTrue(pair.isEnabled)
        pair.performClick()
        // The scanned code reaches the same callback as the typed one, after it.
        assertTrue(QrScanner.scan("87654321"))
        assertEquals(listOf("12345678", "87654321"), codes)

        // The pattern accepts exactly eight digits: seven, nine or a code with a space all fail.
        val pattern = SignagePairingScreens.pairingCodePattern
        assertTrue(pattern.matches("12345678"))
        assertFalse(pattern.matches("1234567"))
        assertFalse(pattern.matches("123456789"))
        assertFalse(pattern.matches("1234 5678"))
    }

    @Test
    fun venueListLoadsTheUsersVenuesOrTheHintAndItsButtonsCallBack() {
        server.signage.addVenue(7, "Masjid Al-Falah")
        server.signage.addVenue(7, "Surau Bakti")
        val selected = mutableListOf<Any?>()
        var refreshes = 0
        val host = show {
            SignagePairingScreens.VenueListScreen(client, ActionBlock { refreshes++ }, ComposableFunction { selected.add(it) }, it, 0)
        }
        // One spinner shows while the venue request is in flight, and it is gone once the list has
        // arrived.
        assertEquals(1, HostViews.views(host, ProgressBar::class.java).size)
        await { "Surau Bakti" in texts(host) }
        assertTrue(HostViews.views(host, ProgressBar::class.java).isEmpty())
        click(host, "Surau Bakti")
        assertEquals("Surau Bakti", (selected.single() as Venue).name)
        // The create button fires the first ActionBlock, counted here as one refresh.
        click(host, "\uff0b  Create New Venue")
        assertEquals(1, refreshes)

        // User 8 owns no venues, so the same screen shows its empty-list hint instead of rows.
        signIn(8)
        val empty = show { SignagePairingScreens.VenueListScreen(client, ActionBlock { }, ComposableFunction { }, it, 0) }
        await { "No existing venues - create one above." in texts(empty) }
    }

    @Test
    fun venueScaffoldSharesItsTabBetweenTheTopBarAndTheBody() {
        var actions = 0
        val host = show {
            // Opens with the value 2 and the title Announcements. The test expects Block 3 next to
            // the title and the Venue tab disabled.
            SignagePairingScreens.VenueScaffold(client, 2, "Announcements", ActionBlock { actions++ },
                ComposableFunction { composer -> showText("Coming soon", composer) }, it, 0)
        }
        assertTrue(texts(host).containsAll(listOf("Announcements", "Block 3")))
        assertFalse((HostViews.text(host, "Venue").parent as View).isEnabled)
        // Switching tabs changes both halves at once: the body shows the supplied content and the
        // top bar drops the Announcements title.
        click(host, "TV screens")
        assertTrue("Coming soon" in texts(host))
        assertFalse("Announcements" in texts(host))
        // Link another TV calls the ActionBlock exactly once.
        click(host, "Link another TV")
        assertEquals(1, actions)
    }

    @Test
    fun pairingFlowPairsTheCodeWithTheChosenVenueAndShowsTheActivationPageWithItsBridgeAndAlerts() {
        // User 7 gets two venues and a TV showing 12345678 on the server, then the real activity
        // runs from its content root.
        val venue = server.signage.addVenue(7, "Masjid Al-Falah")
        server.signage.addVenue(7, "Surau Kecil")
        server.signage.registerTv("12345678")
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(android.R.id.content)!!
        await { "Masjid Al-Falah" in texts(host) }
        click(host, "Masjid Al-Falah")
        await { "Link another TV" in texts(host) }
        click(host, "Link another TV")
        // The scan leads back to a venue list. A venue added on the server afterwards shows up
        // once Create New Venue refreshes the list.
        assertTrue(QrScanner.scan("12345678"))
        idle()
        await { "Masjid Al-Falah" in texts(host) }
        server.signage.addVenue(7, "Surau Bakti")
        click(host, "\uff0b  Create New Venue")
        await { "Surau Bakti" in texts(host) }
        click(host, "Masjid Al-Falah")
        await { HostViews.views(host, WebView::class.java).isNotEmpty() }
        val webView = HostViews.views(host, WebView::class.java).single()
        val page = shadowOf(webView)
        // The activation URL ends with the chosen venue's id and the signed-in user 7.
        assertTrue(page.lastLoadedUrl.endsWith("&venue_id=${venue.id}&user_id=7"))
        assertTrue(page.webViewClient is ActivationWebViewClient)
        assertTrue("Connecting this TV to your venue\u2026" in texts(host))
        // Committing the page is what removes the connecting notice.
        page.webViewClient.onPageCommitVisible(webView, page.lastLoadedUrl)
        idle()
        assertFalse("Connecting this TV to your venue\u2026" in texts(host))

        // A page alert becomes an Activation dialog, and pressing OK confirms the JsResult the
        // page is waiting on.
        var answered: JsResult? = null
        val result = JsResult { answered = it }
        assertTrue(page.webChromeClient.onJsAlert(webView, page.lastLoadedUrl, "Kod diterima", result))
        idle()
        assertTrue(texts(host).containsAll(listOf("Activation", "Kod diterima")))
        click(host, "OK")
        assertNotNull(answered)
        assertTrue(result.result)
        assertFalse("Kod diterima" in texts(host))

        (page.getJavascriptInterface("AktifNativeActivation") as PageBridge).onComplete(venue.id)
        // The venue now has the TV, so it opens its design session instead of the TV setup.
        await { HostViews.views(host, WebView::class.java).any { "module=project_home&venue_id=${venue.id}" in shadowOf(it).lastLoadedUrl.orEmpty() } }
        assertFalse("Link another TV" in texts(host))
        // On the server, the venue holds exactly one device, named after the code and marked
        // active.
        assertEquals(listOf("TV 12345678" to true), server.venueBackend.devices.values.filter { it.venueId == venue.id }.map { it.name to it.active })
    }

    @Test
    fun connectionScreenShowsErrorsRetriesAndTheSlowNotice() {
        // The screen reads the code and the venue id from the client's pending fields. The venue
        // id is only set after the No such venue error.
        client.pendingCode = "24681357"
        val paired = mutableListOf<Any?>()
        val host = show { SignagePairingScreens.ConnectionScreen("24681357", client, false, ComposableFunction { paired.add(it) }, it, 0) }
        // The TV code is not registered yet, so the first attempt reports an unknown code.
        await { "No TV shows this code. Check the code on the TV and try again." in texts(host) }
        server.signage.registerTv("24681357")
        click(host, "Retry")
        await { "No such venue." in texts(host) }
        client.pendingVenueId = server.signage.addVenue(7, "Surau Bakti").id
        click(host, "Retry")
        await { HostViews.views(host, WebView::class.java).isNotEmpty() }
        assertFalse("This is taking longer than usual." in texts(host))

        // Advancing the looper clock by SLOW_AFTER_MILLIS is what brings up the slow notice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SlowConnectionTimer.SLOW_AFTER_MILLIS))
        assertTrue("This is taking longer than usual." in texts(host))
        // The page moves to a URL with a blank venue_id: the venue is not known yet.
        HostViews.views(host, WebView::class.java).single().loadUrl("https://s.example/activate.php?venue_id=")
        // With a blank venue_id, Done does not call back but shows the not-ready error; Reload
        // then clears it and reconnects.
        click(host, "Done")
        assertTrue(paired.isEmpty())
        assertTrue("The venue is not ready yet. Retry the activation." in texts(host))
        click(host, "Reload")
        assertFalse("The venue is not ready yet. Retry the activation." in texts(host))
        await { HostViews.views(host, WebView::class.java).isNotEmpty() && "Connecting this TV to your venue\u2026" in texts(host) }
    }
}
