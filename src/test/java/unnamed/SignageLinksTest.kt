/*
 * Tests the signage pairing helpers under Robolectric. Queries are Base64-encoded twice by twice,
 * and every venue id a helper passes on is collected through a callback, so each test can check
 * which ids were reported and how often. The WebView client is driven by hand with fake requests,
 * errors and responses, and its loading, error and slow states are read afterwards. The last test
 * pairs a code against a local backend and idles the main looper until the resolver's background
 * lookup reports the venue.
 */
package unnamed

import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The pairing links: deep links, the signage URL rules, the activation page client and the venue URL resolver. */
@RunWith(RobolectricTestRunner::class)
class SignageLinksTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Base64-encodes the query, then encodes that result again, both without line wraps, because
     * the links under test carry their query encoded twice.
     */
    private fun twice(query: String): String {
        val once = Base64.encodeToString(query.toByteArray(), Base64.NO_WRAP)
        return Base64.encodeToString(once.toByteArray(), Base64.NO_WRAP)
    }

    /** The venue ids handleSignageUrl passes on for the URL, and its answer. */
    private fun handle(url: String, fromWebView: Boolean): Pair<Boolean, List<Any?>> {
        // Returns handleSignageUrl's boolean answer paired with every venue id its callback
        // received, in order.
        val found = mutableListOf<Any?>()
        return SignagePairingScreens.handleSignageUrl(Uri.parse(url), fromWebView, ComposableFunction { found.add(it) }) to found
    }

    /**
     * A fake GET request with no gesture and no redirect; only the URL and the main-frame flag
     * vary between uses.
     */
    private fun request(url: String, mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun decodeDeepLinkReadsATwiceEncodedQueryAndGivesNullForBlankOrBadInput() {
        // The decoded result is a URI whose query parameters can be read; null, blank and
        // non-Base64 input each give null.
        assertEquals("7", SignagePairingScreens.decodeDeepLink(twice("venueId=7&section=x"))!!.getQueryParameter("venueId"))
        assertNull(SignagePairingScreens.decodeDeepLink(null))
        assertNull(SignagePairingScreens.decodeDeepLink("  "))
        assertNull(SignagePairingScreens.decodeDeepLink("%%not base64%%"))
        // The web session URL puts keyid, venue_id and user_id, in that order, after the auth
        // path.
        assertTrue(SignagePairingScreens.buildWebSessionUrl("k1", 42, "7").endsWith("/auth/web-session.php?keyid=k1&venue_id=7&user_id=42"))
    }

    @Test
    fun handleSignageUrlAppliesTheWebViewAndOutsideRules() {
        val main = "https://s.example/masjid/AktifSignageMain.php?"
        val home = "https://s.example/design/AktifSurauHomeScreens.php?"
        val dashboard = "https://s.example/signagetv/dashboard.php?venueid="
        // From the WebView: the dashboard is refused, the main page needs the project dashboard and an id.
        assertEquals(false to listOf<Any?>(), handle(dashboard + "5", true))
        assertEquals(true to listOf<Any?>("9"), handle(main + twice("section=project-dashboard&venueid=9"), true))
        // The id parameter is accepted under either spelling, venueid or venueId.
        assertEquals(true to listOf<Any?>("8"), handle(main + twice("section=project-dashboard&venueId=8"), true))
        assertEquals(false to listOf<Any?>(), handle(main + twice("section=home&venueid=9"), true))
        // A blank id is refused just like a missing one.
        assertEquals(false to listOf<Any?>(), handle(main + twice("section=project-dashboard&venueid= "), true))
        assertEquals(false to listOf<Any?>(), handle("https://s.example/other.php?venueid=5", true))
        // The home screens page needs no section parameter.
        assertEquals(true to listOf<Any?>("4"), handle(home + twice("venueId=4"), true))
        // From outside: the dashboard's plain venueid, the home screens' decoded id unless blank.
        assertEquals(true to listOf<Any?>("5"), handle(dashboard + "5", false))
        assertEquals(false to listOf<Any?>(), handle(dashboard + "%20", false))
        assertEquals(false to listOf<Any?>(), handle(home + twice("venueid="), false))
        assertEquals(false to listOf<Any?>(), handle(home + "bad", false))
        // The main page is accepted only when it comes from the WebView.
        assertEquals(false to listOf<Any?>(), handle(main + twice("section=project-dashboard&venueid=9"), false))
    }

    @Test
    fun activationClientKeepsTheStatesAndInjectsBothScripts() {
        val scripts = mutableListOf<String>()
        // Records each injected script instead of running it.
        val view = object : WebView(context) {
            override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
                scripts.add(script)
            }
        }
        val loading = ComposeFactories.mutableStateOf(false)
        val error = ComposeFactories.mutableStateOf(null)
        val slow = ComposeFactories.mutableStateOf(true)
        val venues = mutableListOf<Any?>()
        // The venue callback records every id the client finds in the pages it sees.
        val client = ActivationWebViewClient(true, ComposableFunction { venues.add(it) }, loading, error, slow)
        val page = "https://s.example/masjid/AktifSignageMain.php?" + twice("section=project-dashboard&venueid=3")

        // Starting a matching page sets loading and already reports the page's venue id.
        client.onPageStarted(view, page, null)
        assertEquals(true, loading.value)
        assertEquals(listOf<Any?>("3"), venues)
        val failure = object : WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription(): CharSequence = "no host"
        }
        // An error on a subresource is ignored; only a main-frame failure stops loading and sets
        // the connection message.
        client.onReceivedError(view, request("https://s.example/a.js", false), failure)
        assertEquals(true, loading.value)
        assertNull(error.value)
        client.onReceivedError(view, request(page, true), failure)
        assertEquals(false, loading.value)
        assertEquals("The activation page could not be loaded. Check your connection and retry.", error.value)

        // Starting any page, even one with an empty URL, clears the error.
        client.onPageStarted(view, "", null)
        assertNull(error.value)
        // A 204 on the main frame and a 500 on a subresource both leave the error unset; the 404
        // on the main frame sets it.
        client.onReceivedHttpError(view, request(page, true), WebResourceResponse("text/html", "utf-8", 204, "No Content", null, null))
        assertNull(error.value)
        client.onReceivedHttpError(view, request(page, false), WebResourceResponse("text/html", "utf-8", 500, "Error", null, null))
        assertNull(error.value)
        client.onReceivedHttpError(view, request(page, true), WebResourceResponse("text/html", "utf-8", 404, "Not Found", null, null))
        assertEquals("The activation page returned an error. Please retry.", error.value)

        // Committing the page clears loading, error and slow, and injects two scripts: one
        // referring to the activate button and one to the native completion hook.
        client.onPageCommitVisible(view, page)
        assertEquals(listOf(false, null, false), listOf(loading.value, error.value, slow.value))
        assertEquals(2, scripts.size)
        assertTrue(scripts[0].contains("activate-btn") && scripts[1].contains("AktifNativeActivation.onComplete"))
        loading.value = true
        // Finishing the page clears loading again and injects the same two scripts a second time;
        // by now the venue id has been reported twice.
        client.onPageFinished(view, page)
        assertEquals(false, loading.value)
        assertEquals(scripts.subList(0, 2), scripts.subList(2, 4))
        assertEquals(listOf<Any?>("3", "3"), venues)

        // The dashboard URL is left for the WebView to load, while the matching main page is
        // handled by the client and reports its id a third time.
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://s.example/signagetv/dashboard.php?venueid=1", true)))
        assertTrue(client.shouldOverrideUrlLoading(view, request(page, true)))
        assertEquals(listOf<Any?>("3", "3", "3"), venues)
    }

    @Test
    fun venueUrlResolverReadsTheIdFromThePageOrAsksTheBackend() {
        val found = mutableListOf<Any?>()
        val store = { value: Any? -> found.add(value) }
        val view = WebView(context)
        // When a page is present, the id comes from the page's own URL, where venueid, 11, is
        // taken instead of venue_id.
        view.loadUrl("https://s.example/done.php?venueid=11&venue_id=12")
        val page = ComposeFactories.mutableStateOf(view)
        val loading = ComposeFactories.mutableStateOf(true)
        val message = ComposeFactories.mutableStateOf(null)
        VenueUrlResolver(store, "https://s.example/x", page, loading, message).invoke()
        // Without a page, the id is read from the given URL's venue_id.
        VenueUrlResolver(store, "https://s.example/x?venue_id=12", ComposeFactories.mutableStateOf(null), loading, message).invoke()
        assertEquals(listOf<Any?>("11", "12"), found)
        // On success, loading and message are left as they were.
        assertEquals(listOf(true, null), listOf(loading.value, message.value))
        // A blank id reports nothing, stops loading and asks for a retry.
        VenueUrlResolver(store, "https://s.example/x?venueid=%20", ComposeFactories.mutableStateOf(null), loading, message).invoke()
        assertEquals(listOf(false, "The venue is not ready yet. Retry the activation."), listOf(loading.value, message.value))
        assertEquals(2, found.size)

        // Must run before the DelegateHolder below stores the session.
        AndroidKeyStoreProvider.install()
        BackendServer().start().use { server ->
            server.accounts[5] = BackendServer.Account(5, "Imam", "imam", "imam@masjid.example", "pw")
            val sessions = DelegateHolder(context)
            sessions.saveSession(Session(User(5, "imam@masjid.example")))
            val venue = server.signage.addVenue(5, "Surau Bakti")
            server.signage.registerTv("11112222")
            val signage = SignageClient(HttpClient(sessions)).apply { pendingCode = "11112222"; pendingVenueId = venue.id }
            // Registers a TV code and pairs it to the venue; the URL returned by the pairing is
            // what the resolver receives.
            val url = (runBlocking { signage.pairPendingCode() } as ApiResult.Success).data
            // The scope uses the main dispatcher, so the resolver's work runs only when the main
            // looper is idled below.
            val scope = object : CoroutineScope {
                override val coroutineContext = Dispatchers.Main
            }
            // This overload asks the backend for the venue, so its result arrives asynchronously.
            VenueUrlResolver(scope, store, ApiClient(HttpClient(sessions)), ComposeFactories.mutableStateOf(null), url).invoke()
            // Polls for up to 5 seconds, sleeping and idling the main looper each round, until a
            // third id has been found.
            val end = System.currentTimeMillis() + 5000
            while (found.size < 3 && System.currentTimeMillis() < end) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The backend resolves the paired URL to the new venue's id.
            assertEquals(venue.id, found.last())
        }
    }
}
