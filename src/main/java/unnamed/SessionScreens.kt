package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.Gravity
import android.webkit.WebView
import android.webkit.WebViewClient
import com.iqaktif.masjidapp.MainActivity
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

/** A column filling the space, its children centred; [content] fills it. */
internal fun column(composer: Composer, key: Int, content: () -> Unit) {
    val node = composer.startNode(key, "layout")
    node.measurePolicy = MeasurePolicy(MeasurePolicy.COLUMN, Gravity.CENTER)
    node.modifier = PaddingModifiers.padding(SizeModifiers.fillMaxSize, 24.0f)
    content()
    composer.end(true)
}

/** The value remembered at this place of the composition, made by [make] the first time and again whenever [changed]. */
internal fun remembered(composer: Composer, changed: Boolean, make: () -> Any?): Any? {
    var held = composer.rememberedValue()
    if (changed || held === EmptyValue.EMPTY) {
        held = make()
        composer.updateRememberedValue(held)
    }
    return held
}

/** A progress indicator in the flow of the screen. */
internal fun progress(composer: Composer) = ProgressIndicators.circular(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)

/** The session's screens: status, venue choice, TV setup, web sessions and the native module screens. */
object SessionScreens {
    private fun text(composer: Composer, text: String) = showText(text, composer)

    private fun button(composer: Composer, label: Any, onClick: () -> Unit) {
        Buttons.button({ onClick() }, null, true, null, null, null, null, null, slot(label), composer, 0, 2)
    }

    @JvmStatic
    fun NoVenueContent(onBack: () -> Any?, composer: Composer, changed: Int) = column(composer, 0x7f27) {
        text(composer, "No venue")
        text(composer, "This account has no mosque venue yet.")
        button(composer, "Back") { onBack() }
    }

    /** Each venue by name; choosing one hands it to [onSelect]. */
    @JvmStatic
    fun VenueListSection(venues: List<*>, onSelect: (Any?) -> Any?, onBack: () -> Any?, composer: Composer, changed: Int) = column(composer, 0x7f21) {
        text(composer, "Choose a venue")
        venues.forEachIndexed { index, venue ->
            composer.startReplaceGroup(index)
            button(composer, (venue as Venue).name) { onSelect(venue) }
            composer.end(false)
        }
        button(composer, "Back") { onBack() }
    }

    /** The venue has no TV yet: its name and the way to link one. */
    @JvmStatic
    fun SetupTvScreen(venueName: String, onSetup: () -> Any?, composer: Composer, changed: Int) = column(composer, 0x7f22) {
        text(composer, venueName)
        button(composer, MessageButtonFunction(4)) { onSetup() }
    }

    /** The venue's TV devices, each with whether it is active, and then its settings. */
    @JvmStatic
    fun DeviceSettingsScreen(repository: MatrixDelegate, venue: Venue, composer: Composer, changed: Int) = column(composer, 0x7f24) {
        text(composer, "Device Settings")
        devices(repository, venue.id, 0, composer, null) { list ->
            for (active in listOf(true, false)) list.devices(active).forEach { text(composer, it.name + if (active) " - active" else " - inactive") }
        }
        deviceSettings(repository, venue, composer)
    }

    /** Loads the venue's devices once per venue id and [refresh] count and hands them to [content]; [loading] (or a progress indicator) while loading, a message on failure. */
    internal fun devices(repository: MatrixDelegate, venueId: String, refresh: Int, composer: Composer, loading: ((Any?, Any?, Any?) -> Any?)?, content: (DeviceList) -> Unit) {
        composer.startReplaceGroup(0x7f26)
        val state = remembered(composer, composer.changed(venueId) or composer.changed(refresh)) { ComposeFactories.mutableStateOf(null) } as SnapshotState
        Effects.launch(arrayOf(venueId, refresh), object : ScopeTask() {
            override suspend fun run(scope: CoroutineScope): Any? {
                state.value = when (val result = safeApiCall { repository.api.devices(venueId) }) {
                    is ApiResult.Success -> result.data
                    else -> "Couldn't load the devices. Check your connection and try again."
                }
                return Unit
            }
        }, composer)
        when (val value = state.value) {
            null -> if (loading == null) progress(composer) else loading(null, composer, 0)
            is String -> text(composer, value)
            else -> content(value as DeviceList)
        }
        composer.end(false)
    }
}

/** The status screens: loading, and an error with retry. */
object StatusScreens {
    @JvmStatic
    fun LoadingScreen(modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) =
        CommonViews.LoadingIndicator(modifier, composer, changed, defaults)

    @JvmStatic
    fun ErrorScreen(message: String, onRetry: () -> Any?, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        val node = composer.startNode(0x7f20, "layout")
        node.measurePolicy = MeasurePolicy(MeasurePolicy.COLUMN, Gravity.CENTER)
        node.modifier = PaddingModifiers.padding(modifier ?: SizeModifiers.fillMaxSize, 24.0f)
        TextFunctions.text(message, null, 0L, 0L, null, 0L, TextAlignValue(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 0x3FFBE)
        Buttons.button({ onRetry() }, null, true, null, null, null, null, null,
            { _, c, _ -> TextFunctions.text("Retry", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c as Composer, 0, 0, 0x3FFFE) },
            composer, 0, 2)
        composer.end(true)
    }
}

/** The design session: a web view that loads its URL with the session token. */
object WebSessionScreens {
    /**
     * Loads [url] with the token as a bearer Authorization header, again whenever the URL or the
     * token changes, in a [FlingScrollWebView] with JavaScript, its [DelegatingWebViewClient] and
     * the page bridge [NativeBridge] as `AktifMasjidAndroid`. A link naming a module (module=key),
     * or the bridge's openNativeTool once a page has finished, goes to [onModule] with that module;
     * other links go to [onNavigate] with their URL and load in place. [onPageStarted] and
     * [onPageFinished] are given each page's URL.
     */
    @JvmStatic
    fun DesignSessionWebView(url: String, token: String, modifier: Modifier?, onPageStarted: ((Any?) -> Any?)?, onPageFinished: ((Any?) -> Any?)?, onNavigate: ((Any?) -> Any?)?, onModule: ((Any?) -> Any?)?,
                             composer: Composer, changed: Int, defaults: Int) {
        AndroidViews.androidView({ context ->
            FlingScrollWebView(context as Context).apply {
                val ready = AtomicBoolean(false)
                settings.javaScriptEnabled = true
                activityRef = (context as? Activity)?.let { WeakReference(it) }
                tracker = WebPageTracker(this, LoadingState(ComposeFactories.mutableStateOf(false)), onModule != null)
                delegate = object : WebViewClient() {
                    @Deprecated("The client hands links on by their URL text")
                    override fun shouldOverrideUrlLoading(view: WebView, linkUrl: String): Boolean {
                        val module = ModuleTab.byKey(Uri.parse(linkUrl).takeIf { it.isHierarchical }?.getQueryParameter("module"))
                        if (module != null && onModule != null) {
                            onModule(module)
                            return true
                        }
                        onNavigate?.invoke(linkUrl)
                        return false
                    }

                    override fun onPageStarted(view: WebView, pageUrl: String?, favicon: Bitmap?) {
                        onPageStarted?.invoke(pageUrl)
                    }

                    override fun onPageFinished(view: WebView, pageUrl: String?) {
                        ready.set(true)
                        onPageFinished?.invoke(pageUrl)
                    }
                }
                webViewClient = DelegatingWebViewClient(this)
                val paymentFlow = ComposeFactories.mutableStateOf(false)
                val bridge = NativeBridge(this, context as? MainActivity, { value: Any? -> paymentFlow.value = value }, ready, { value: Any? -> onModule?.invoke(value) })
                addJavascriptInterface(bridge, "AktifMasjidAndroid")
            }
        }, modifier, { view ->
            val page = url to token
            if ((view as WebView).tag != page) {
                view.tag = page
                view.loadUrl(url, mapOf("Authorization" to "Bearer $token"))
            }
        }, composer)
    }
}

/** The native module screens under the name the session screen calls: the device screens of the two native tabs. */
object NativeModuleScreens {
    @JvmStatic
    fun NativeModuleScreen(repository: MatrixDelegate, venue: Venue, userId: Int, module: ModuleTab, deviceId: String, tab: Int, onNavigate: (Any?) -> Any?, composer: Composer, changed: Int) =
        if (module == ModuleTab.NativePrimary) DeviceScreens.beaconDevices(repository, venue, tab, composer) else DeviceScreens.inactiveDevices(repository, venue, tab, composer)
}
