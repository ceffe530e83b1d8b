package unnamed

import android.content.Context
import android.os.Handler
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * One pairing attempt: clears the last attempt's URL and error, pairs the client's pending code,
 * then fills the session URL, or the error and ends connecting.
 */
class PairingEffect(
    val client: SignageClient,
    val sessionUrl: SnapshotState,
    val errorMessage: SnapshotState,
    val connecting: SnapshotState,
    val slow: SnapshotState,
    val loadError: SnapshotState,
    completion: Continuation<*>?,
) : SuspendEffect() {
    override suspend fun run(scope: CoroutineScope) {
        sessionUrl.value = null
        errorMessage.value = null
        val error = when (val result = client.pairPendingCode()) {
            is ApiResult.Success -> {
                sessionUrl.value = result.data
                return
            }
            is ApiResult.Error -> result.message
            ApiResult.SessionExpired -> "Your session has expired. Please sign in again."
            ApiResult.NoConnection -> "No connection. Check your internet connection and retry."
        }
        SignagePairingScreens.setBooleanState(connecting, false)
        errorMessage.value = error
    }
}

/** Marks the attempt slow when it is still connecting after [SLOW_AFTER_MILLIS]. */
class SlowConnectionTimer(val connecting: SnapshotState, val slow: SnapshotState, completion: Continuation<*>?, val id: Int) : SuspendEffect() {
    override suspend fun run(scope: CoroutineScope) {
        delay(SLOW_AFTER_MILLIS)
        if (connecting.value == true) SignagePairingScreens.setBooleanState(slow, true)
    }

    companion object {
        const val SLOW_AFTER_MILLIS = 15_000L
    }
}

/** Starts a new attempt: the retry count goes up, which renews the attempt's states and effects. */
class RetryAction(val id: Int, val retryCount: SnapshotState) : ActionBlock {
    override fun perform(): Any? {
        retryCount.value = (retryCount.value as Int) + 1
        return Unit
    }
}

/**
 * Takes the venue id from the page's URL (or the pending code) to finish the pairing, through
 * VenueUrlResolver's URL reading: a page without one stops connecting with its message.
 */
class RetryHandler(
    val onPairingSuccess: ComposableFunction,
    val pendingCode: String,
    val pageHandle: SnapshotState,
    val connecting: SnapshotState,
    val loadError: SnapshotState,
) : ActionBlock {
    override fun perform(): Any? =
        VenueUrlResolver({ value: Any? -> onPairingSuccess.invoke(value) }, pendingCode, pageHandle as SnapshotState, connecting as SnapshotState, loadError as SnapshotState).invoke()
}

/** The activation page's JavaScript interface: onComplete reports the activated venue on the main thread. */
class PageBridge(context: Context, val onPairingSuccess: ComposableFunction) {
    private val handler = Handler(context.mainLooper)

    @JavascriptInterface
    fun onComplete(venueId: String?) {
        handler.post { onPairingSuccess.invoke(venueId) }
    }
}

/**
 * Makes the WebView of the activation page: JavaScript and DOM storage on, the page bridge as
 * AktifNativeActivation, the activation client over the attempt's states, and a chrome client that
 * puts each JavaScript alert into the alert state for the dialog. It is kept as the page handle and
 * loads the session URL.
 */
class WebViewFactory(
    val context: Context,
    val bridge: PageBridge,
    val pendingCode: String,
    val sessionUrl: String,
    val pageHandle: SnapshotState,
    val deepLinkApplied: Boolean,
    val onPairingSuccess: ComposableFunction,
    val connecting: SnapshotState,
    val loadError: SnapshotState,
    val slow: SnapshotState,
    val jsAlert: SnapshotState,
) : ComposableFunction {
    override fun invoke(viewContext: Any?): Any? {
        val webView = WebView(viewContext as Context)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.addJavascriptInterface(bridge, "AktifNativeActivation")
        webView.webViewClient = ActivationWebViewClient(true, onPairingSuccess, connecting, loadError, slow)
        webView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                jsAlert.value = NameValuePair(message, result)
                return true
            }
        }
        pageHandle.value = webView
        webView.loadUrl(sessionUrl)
        return webView
    }
}

/** Composes ConnectionScreen again with its arguments and change bits; [id] tells which return installed it. */
class ConnectionLambda(
    val pendingCode: String,
    val client: SignageClient,
    val deepLinkApplied: Boolean,
    val onPairingSuccess: ComposableFunction,
    val changed: Int,
    val id: Int,
) : ComposableContent {
    override fun invoke(first: Any?, second: Any?): Any? {
        SignagePairingScreens.ConnectionScreen(pendingCode, client, deepLinkApplied, onPairingSuccess, first as UiComposer, changed or 1)
        return Unit
    }
}

/** Dismissing the alert dialog cancels the page's alert and clears it. */
class DismissDialogAction(val result: JsResult, val jsAlert: SnapshotState, val id: Int) : ActionBlock {
    override fun perform(): Any? {
        result.cancel()
        jsAlert.value = null
        return Unit
    }
}

/** The alert dialog's OK button: confirms the page's alert and clears it. */
class DialogConfirmButton(val result: JsResult, val id: Int, val jsAlert: SnapshotState) : ComposableContent {
    override fun invoke(first: Any?, second: Any?): Any? {
        Buttons.textButton({
            result.confirm()
            jsAlert.value = null
        }, null, false, null, null, null, MessageButtonFunction(18), first as Composer, 0, 510)
        return Unit
    }
}

/** The alert dialog's text: the page's message. */
class DialogMessage(val id: Int, val message: String?) : ComposableContent {
    override fun invoke(first: Any?, second: Any?): Any? = showText(message.orEmpty(), first)
}
