package unnamed

import android.app.Activity
import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import com.iqaktif.masjidapp.MainActivity
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A WebView whose [DelegatingWebViewClient] hands callbacks to [delegate], keeps page fixes to
 * [tracker], refuses hosts outside [allowedHosts] (when any are listed) and opens scheme intents
 * through the activity in [activityRef].
 */
open class AppWebView(context: Context) : WebView(context) {
    @JvmField var delegate: WebViewClient? = null
    @JvmField val allowedHosts = LinkedList<String>()
    @JvmField var activityRef: WeakReference<Activity>? = null
    @JvmField var tracker: WebPageTracker? = null
    /** When the last load error came, in milliseconds; page fixes pause for 500 ms after it. */
    @JvmField var lastErrorTime = 0L
}

/** The web view under the name the fling-scroll view extends. */
open class BaseWebView(context: Context) : AppWebView(context)

/** The page state the client keeps for [webView]: its loaded flag, and the signage page's native-tool links when [signageAllowed]. */
class WebPageTracker(
    @JvmField val webView: AppWebView,
    @JvmField val loadingState: LoadingState,
    @JvmField val signageAllowed: Boolean,
) {
    @JvmField val pendingSignage = AtomicBoolean(false)
}

/** A page's loading flag as the client sets it, kept in [state]. */
class LoadingState(@JvmField val state: SnapshotState) {
    fun setLoading(value: Boolean?) {
        state.value = value
    }
}

/**
 * A script's result, by label: 0 hands it to [target] (a (Any?) -> Any?); 1 logs the editor root's height
 * for the page URL in [target]; 2 tells the fling-scroll view in [target] whether a nested iframe is there.
 */
class JsResultCallback(val label: Int, val target: Any?) : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) {
        when (label) {
            0 -> (target as (Any?) -> Any?)(value)
            1 -> Log.d("AktifMasjidWeb", "Editor root height $value (${StringUtil.cutAt(target as String? ?: "", '?')})")
            else -> (target as FlingScrollWebView).inIframe = value == "true"
        }
    }
}

/** A script's result that nothing needs: the result is dropped. */
class JsNoopCallback : ValueCallback<String?> {
    override fun onReceiveValue(value: String?) = Unit
}

/** Logs a viewport fix's measurements, by label: 23 the payment banner page, 27 the signage plan page. */
class ScriptResultHandler(val label: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        Log.d("AktifMasjidWeb", (if (label == 23) "Payment viewport fix " else "Plan scroll fix ") + value)
        return Unit
    }
}

/** Hands the payment-flow flag to the flow state. */
class SetPaymentFlow(val flowState: (Any?) -> Any?, val active: Boolean) : Runnable {
    override fun run() {
        flowState(active)
    }
}

/** Hands [value] to [target], on the thread that runs it; label 15 is a native tool for the session's scope. */
class DeliverValue(val target: (Any?) -> Any?, val label: Int, val value: Any?) : Runnable {
    override fun run() {
        target(value)
    }
}

/**
 * Label 9: prints [html] through the activity's print manager, laid out in a WebView of its own
 * with the page of [view] as base URL; the job starts once that page has finished loading.
 */
class PrintInvoice(val activity: MainActivity, val html: String, val view: AppWebView, val label: Int) : Runnable {
    /** The invoice's own WebView, kept until its print job is made. */
    @JvmField var printView: WebView? = null

    override fun run() {
        val printView = WebView(activity)
        this.printView = printView
        printView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView, url: String?) {
                val jobName = "Invoice"
                val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
                printManager.print(jobName, webView.createPrintDocumentAdapter(jobName), PrintAttributes.Builder().build())
                this@PrintInvoice.printView = null
            }
        }
        printView.loadDataWithBaseURL(view.url, html, "text/html", "UTF-8", null)
    }
}
