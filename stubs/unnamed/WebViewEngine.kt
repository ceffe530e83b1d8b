// Stands in for the WebView engine's support-library glue behind androidx.webkit's boundary interfaces: factory, statics, settings.
package unnamed

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.WeakHashMap
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

/** A single-process engine without safe browsing, offering [features]. */
class WebViewEngine(private val features: Array<String>) : WebViewProviderFactoryBoundaryInterface {
    private val settings = WeakHashMap<WebSettings, InvocationHandler>()
    private val allowlist = HashSet<String>()

    override fun getSupportedFeatures(): Array<String> = features.copyOf()

    override fun getStatics(): InvocationHandler = BoundaryInterfaceReflectionUtil.createInvocationHandlerFor(Statics())!!

    /** Converts a framework WebSettings to the engine's settings, the same ones each time. */
    override fun getWebkitToCompatConverter(): InvocationHandler = InvocationHandler { _, method, args ->
        if (method.name != "convertSettings") unsupported(method.name)
        synchronized(settings) { settings.getOrPut(args!![0] as WebSettings) { SettingsHandler() } }
    }

    /**
     * The engine's real glue returns a handler for each of these; this stub throws
     * UnsupportedOperationException instead.
     */
    override fun createWebView(webView: WebView): InvocationHandler = unsupported("createWebView")
    override fun getServiceWorkerController(): InvocationHandler = unsupported("getServiceWorkerController")
    override fun getTracingController(): InvocationHandler = unsupported("getTracingController")
    override fun getProxyController(): InvocationHandler = unsupported("getProxyController")
    override fun getDropDataProvider(): InvocationHandler = unsupported("getDropDataProvider")
    override fun getProfileStore(): InvocationHandler = unsupported("getProfileStore")

    private fun unsupported(name: String): Nothing = throw UnsupportedOperationException("$name is not offered by this engine")

    inner class Statics : StaticsBoundaryInterface {
        override fun initSafeBrowsing(context: Context, callback: ValueCallback<Boolean>) = callback.onReceiveValue(false)
        // The real engine answers false when a host rule is malformed; this stub keeps any set it
        // gets and always answers true.
        override fun setSafeBrowsingAllowlist(hosts: Set<String>, callback: ValueCallback<Boolean>) {
            synchronized(allowlist) { allowlist.clear(); allowlist.addAll(hosts) }
            callback.onReceiveValue(true)
        }
        override fun setSafeBrowsingWhitelist(hosts: List<String>, callback: ValueCallback<Boolean>) =
            setSafeBrowsingAllowlist(hosts.toSet(), callback)
        override fun getSafeBrowsingPrivacyPolicyUrl(): Uri = unsupported("getSafeBrowsingPrivacyPolicyUrl")
        override fun isMultiProcessEnabled(): Boolean = false
        override fun getVariationsHeader(): String = ""
    }

    /** Settings as named values: setX(v) keeps v, getX()/isX() answers it, or false, 0 or null before any. */
    private class SettingsHandler : InvocationHandler {
        private val values = HashMap<String, Any?>()

        /**
         * Unlike the engine's real settings adapter, a value stored here changes nothing about how
         * a WebView behaves.
         */
        override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? = synchronized(values) {
            val name = method.name.removePrefix("set").removePrefix("get").removePrefix("is")
            when {
                method.name.startsWith("set") -> { values[name] = if (args!!.size == 1) args[0] else args.toList(); null }
                name in values -> values[name]
                method.returnType == java.lang.Boolean.TYPE -> false
                method.returnType == Integer.TYPE -> 0
                else -> null
            }
        }
    }
}
