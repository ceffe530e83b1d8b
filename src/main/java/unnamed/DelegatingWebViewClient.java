/*
 * Routes WebView callbacks for an AppWebView to its optional delegate client, and adds its own
 * behaviour around page loads, errors and link clicks. On page start it resets per-page flags on
 * the tracker and on a FlingScrollWebView. On page finish it injects JavaScript and CSS fixes
 * chosen by substrings of the URL. Both steps are skipped within 500 ms of the last load error,
 * which onReceivedError records. shouldOverrideUrlLoading applies a host allow-list, then the
 * delegate, then opens some schemes through intents and loads everything else in the same view.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Final WebViewClient installed on the WebView. Every override reads the delegate fresh on each
 * call, so assigning a different appWebView.delegate takes effect on the next callback with no
 * re-registration.
 */
public final class DelegatingWebViewClient extends WebViewClient {
    /**
     * Source of all shared state used here: the delegate, tracker, lastErrorTime, allowedHosts and
     * activityRef. The constructor does not check it for null, and every callback dereferences it.
     */
    public final AppWebView appWebView;

    /**
     * Holds only the owning view; all other state is read from it on each callback.
     */
    public DelegatingWebViewClient(AppWebView appWebView) {
        super();
        this.appWebView = appWebView;
    }

    /**
     * Pure pass-through pattern used by most overrides here: forward to the delegate when one is
     * set, otherwise fall back to the WebViewClient default. The delegate replaces the default
     * rather than running alongside it.
     */
    @Override
    public void doUpdateVisitedHistory(WebView webview, String url, boolean isReload) {
        WebViewClient delegate = this.appWebView.delegate;
        if (null != delegate) {
            delegate.doUpdateVisitedHistory(webview, url, isReload);
        } else {
            super.doUpdateVisitedHistory(webview, url, isReload);
        }
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        WebViewClient delegate = this.appWebView.delegate;
        if (null != delegate) {
            delegate.onFormResubmission(view, dontResend, resend);
        } else {
            super.onFormResubmission(view, dontResend, resend);
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        WebViewClient delegate = this.appWebView.delegate;
        if (null != delegate) {
            delegate.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }
    }

    /**
     * Runs the page fixes first and forwards to the delegate last, so the delegate sees the page
     * after the scripts were queued. With no delegate the base class is not called.
     */
    @Override
    public void onPageFinished(WebView webview, String url) {
        // Gate: with an error at t=1000 ms, a finish at 1400 gives 1500 < 1400, which is false, so
        // the fixes are skipped; a finish at 1600 runs them. Exactly 1500 is also skipped because
        // the test is strict.
        AppWebView appWebView = this.appWebView;
        // Skip page fixes shortly after a load error.
        if (appWebView.lastErrorTime + 500 < System.currentTimeMillis()) {
            // Without a tracker, no fixes run, but the delegate is still notified below.
            WebPageTracker tracker = appWebView.tracker;
            if (null != tracker) {
                // Scripts run on the tracker's WebView, not on the webview parameter, so the
                // tracker must refer to the view that fired this callback.
                WebView webView = (AppWebView) tracker.webView;
                webView.evaluateJavascript("void 0;", null);
                // pendingSignage is set in onPageStarted. The injected click hook sets a window
                // flag on first run, so repeated finishes on the same document add only one
                // listener. It listens in the capture phase, finds the nearest element with the
                // native-tool data attribute, and calls the bridge's openNativeTool with that
                // route only if the bridge exposes it as a function and the route is non-empty.
                if (((AtomicBoolean) tracker.pendingSignage).get())
                    webView.evaluateJavascript("(function(){\n"
                                    + "  if(window.__aktifAndroidNativeToolLinks)return;\n"
                                    + "  window.__aktifAndroidNativeToolLinks=true;\n"
                                    + "  document.addEventListener('click',function(event){\n"
                                    + "    var element=event.target&&event.target.closest?event.target.closest('[data-aktif-native-tool]'):null;\n"
                                    + "    var bridge=window.AktifMasjidAndroid;\n"
                                    + "    if(!element||!bridge||typeof bridge.openNativeTool!=='function')return;\n"
                                    + "    var route=element.getAttribute('data-aktif-native-tool')||'';\n"
                                    + "    if(!route)return;\n"
                                    + "    event.preventDefault();\n"
                                    + "    bridge.openNativeTool(route);\n"
                                    + "  },true);\n"
                                    + "})();",
                            null);
                ((LoadingState) tracker.loadingState).setLoading(Boolean.TRUE);
                // Only a FlingScrollWebView carries the scroll and overlay flags, so the whole
                // block is skipped for other view types.
                final FlingScrollWebView editorWebView = (webView instanceof FlingScrollWebView ? (FlingScrollWebView) webView : null);
                if (null != editorWebView) {
                    // Scrolling is turned off when the URL contains either of the two host
                    // substrings (ignoring case). A null URL leaves scrolling on. This repeats the
                    // onPageStarted rule in case the final URL differs from the started one.
                    editorWebView.scrollEnabled = !(null != url && (StringUtil.containsIgnoreCase(url, "senangpay", true)
                            || StringUtil.containsIgnoreCase(url, "doku.com", true)));
                    // inOverlay is true only for the solat list design page. onPageStarted resets
                    // it to false, so it never carries over to the next page.
                    editorWebView.inOverlay = null != url && StringUtil.containsIgnoreCase(url, "AktifSolatListDesign.php", true);
                    // inIframe is cleared on every finish. Below, it may be set again only through
                    // the callback on the banner query.
                    editorWebView.inIframe = false;
                    // Only banner pages with scrolling still on ask the page whether the container
                    // holds a nested iframe. The boolean result goes to JsResultCallback, built
                    // with 2 and this view.
                    if (editorWebView.scrollEnabled && null != url && StringUtil.containsIgnoreCase(url, "AktifCommonBanner", true)) {
                        webView.evaluateJavascript("!!document.querySelector('#id-iframe>iframe')", new JsResultCallback(2, editorWebView));
                    }
                }
                // The two flags are computed separately. A URL containing both markers runs only
                // the banner script, because checkBanner wins in the choice below.
                final boolean checkSignage = (null != url && StringUtil.containsIgnoreCase(url, "AktifSignageMain", true));
                final boolean checkBanner = (null != url && StringUtil.containsIgnoreCase(url, "AktifCommonBanner", true));
                if (checkSignage || checkBanner) {
                    // Banner script: without a nested iframe it lets the document scroll. With
                    // one, it pins the shell to the viewport and resizes it now, at 100 and 500
                    // ms, and on every resize. It also injects a button style into the frame's
                    // document, catching the error thrown when contentDocument is not accessible.
                    // A MutationObserver repeats that injection on every DOM change. Reusing a
                    // style element by id means re-runs overwrite its text instead of stacking
                    // styles.
                    final String viewportFixScript = checkBanner ? (
                            "(function(){\n" +
                            "            var id='aktif-android-payment-viewport-fix',s=document.getElementById(id);\n" +
                            "            if(!s){s=document.createElement('style');s.id=id;(document.head||document.documentElement).appendChild(s)}\n" +
                            "            var nestedFrame=document.querySelector('#id-iframe>iframe');\n" +
                            "            if(!nestedFrame){\n" +
                            "                s.textContent='html,body{display:block!important;width:100%!important;height:auto!important;min-height:100vh!important;margin:0!important;overflow-x:hidden!important;overflow-y:auto!important;-webkit-overflow-scrolling:touch!important}#aktif-app-shell,#container,#id-iframe,#id_frame{position:relative!important;inset:auto!important;width:100%!important;height:auto!important;min-height:100vh!important;margin:0!important;overflow:visible!important}#id_frame{min-height:0!important}';\n" +
                            "                return JSON.stringify({mode:'document-scroll',body:document.body?document.body.scrollHeight:0,root:document.documentElement.scrollHeight});\n" +
                            "            }\n" +
                            "            s.textContent='html,body{display:block!important;width:100%!important;height:100vh!important;min-height:100vh!important;margin:0!important;overflow:hidden!important}#aktif-app-shell{position:fixed!important;top:0!important;right:0!important;bottom:0!important;left:0!important;width:100%!important;height:100vh!important;min-height:100vh!important;overflow:hidden!important}#container{position:absolute!important;top:0!important;left:0!important;width:100%!important;height:100vh!important;min-height:100vh!important}#id-iframe{width:100%!important;height:100vh!important;min-height:100vh!important}#id-iframe>iframe{display:block!important;position:absolute!important;top:0!important;left:0!important;width:100%!important;height:100vh!important;min-height:100vh!important;border:0!important}';\n" +
                            "            function sizeShell(){var h=Math.max(1,window.innerHeight||document.documentElement.clientHeight||0),px=h+'px';[document.documentElement,document.body,document.querySelector('#aktif-app-shell'),document.querySelector('#container'),document.querySelector('#id-iframe'),nestedFrame].forEach(function(e){if(!e)return;e.style.setProperty('height',px,'important');e.style.setProperty('min-height',px,'important')});var c=document.querySelector('#container');if(c){c.style.setProperty('top','0px','important');c.style.setProperty('position','absolute','important')}if(nestedFrame){nestedFrame.style.setProperty('top','0px','important');nestedFrame.style.setProperty('left','0px','important');nestedFrame.style.setProperty('position','absolute','important')}}sizeShell();setTimeout(sizeShell,100);setTimeout(sizeShell,500);window.addEventListener('resize',sizeShell);\n" +
                            "            function pinPaymentProceed(f){try{var d=f.contentDocument;if(!d)return;var st=d.getElementById('aktif-android-payment-button-fix');if(!st){st=d.createElement('style');st.id='aktif-android-payment-button-fix';st.textContent='html,body{height:auto!important;min-height:100vh!important;overflow-x:hidden!important;overflow-y:auto!important;scroll-behavior:auto!important;-webkit-overflow-scrolling:touch!important}.main-content{position:relative!important;top:auto!important;left:auto!important;width:100%!important;height:auto!important;min-height:100vh!important;overflow:visible!important}.container{position:relative!important;top:auto!important;left:auto!important;width:100%!important;height:auto!important;min-height:100vh!important;overflow:visible!important}#id-iframe.aktif-account-app{float:none!important;display:block!important;width:100%!important;height:auto!important;min-height:100vh!important;margin:0!important;padding:16px 16px 104px!important;overflow:visible!important;box-sizing:border-box!important}#save-detail{position:fixed!important;z-index:2147483647!important;left:16px!important;right:16px!important;bottom:16px!important;width:calc(100% - 32px)!important;height:52px!important;margin:0!important;background:#126b49!important;color:#fff!important;border:0!important;border-radius:12px!important;font-size:17px!important;font-weight:700!important;box-shadow:0 4px 16px rgba(0,0,0,.28)!important}';(d.head||d.documentElement).appendChild(st)}}catch(e){}}var f=document.querySelector('#id-iframe>iframe');if(f){f.addEventListener('load',function(){pinPaymentProceed(f)});pinPaymentProceed(f)}\n" +
                            "            new MutationObserver(function(){var f=document.querySelector('#id-iframe>iframe');if(f)pinPaymentProceed(f)}).observe(document.documentElement,{childList:true,subtree:true});\n" +
                            "            return JSON.stringify({viewport:innerHeight,body:document.body?document.body.getBoundingClientRect().height:0,container:document.querySelector('#container')?.getBoundingClientRect().height,frame:document.querySelector('#id-iframe>iframe')?.getBoundingClientRect().height});\n" +
                            "        })();"
                    ) : (
                            "(function(){\n" +
                            "            var id='aktif-android-plan-scroll-fix',s=document.getElementById(id);\n" +
                            "            if(!s){s=document.createElement('style');s.id=id;(document.head||document.documentElement).appendChild(s)}\n" +
                            "            s.textContent='html,body{height:auto!important;min-height:100%!important;overflow-x:hidden!important;overflow-y:auto!important;-webkit-overflow-scrolling:touch}#aktif-app-shell{position:relative!important;top:auto!important;height:auto!important;min-height:100vh!important;overflow:visible!important}#container,#id-iframe,#id_frame{height:auto!important;min-height:100vh!important;overflow:visible!important}#container>#id-iframe>iframe{display:block!important;width:100%!important;height:100vh!important;min-height:100vh!important;border:0!important}';\n" +
                            "            return JSON.stringify({viewport:innerHeight,body:document.body?document.body.scrollHeight:0,root:document.documentElement.scrollHeight});\n" +
                            "        })();");
                    // The result handler is chosen by page type, mirroring the script choice. Both
                    // scripts return a JSON string of layout measurements.
                    ScriptResultHandler resultHandler = checkBanner ? new ScriptResultHandler(23) : new ScriptResultHandler(27);
                    // The page handler is wrapped in JsResultCallback, built with 0, which
                    // receives the script's returned string.
                    webView.evaluateJavascript(viewportFixScript, new JsResultCallback(0, resultHandler));
                }
                // Editor page fix. It runs independently of the signage and banner branch, so a
                // URL matching several markers gets several scripts.
                if (null != url && StringUtil.containsIgnoreCase(url, "AktifSolatListDesign.php", true)) {
                    // Sizes the editor: h = max(320, innerHeight or fallbacks or 480), and the
                    // canvas is max(220, round(h*0.55)). For example, innerHeight 800 gives h 800
                    // and a 440 px canvas; innerHeight 300 gives h 320 and a canvas of max(220,
                    // 176) = 220. It clicks the first library card after 800 ms only when the
                    // status text is empty, fires resize events at 250, 900 and 1800 ms, and
                    // returns diagnostics that include per-frame access results.
                    final String editorFixScript = "(function(){\n"
                            + "            var id='aktif-android-solat-editor-fixed-canvas',s=document.getElementById(id);\n"
                            + "            if(!s){s=document.createElement('style');s.id=id;(document.head||document.documentElement).appendChild(s)}\n"
                            + "            s.textContent='html,body{width:100%!important;height:100%!important;min-height:0!important;margin:0!important;overflow:hidden!important}#aktif-app-shell,#container,#id-iframe,.content-frame{position:relative!important;top:auto!important;left:auto!important;width:100%!important;height:100vh!important;min-height:0!important;max-height:100vh!important;margin:0!important;overflow:hidden!important}#id_ovr_root{display:flex!important;flex-direction:column!important;width:100%!important;height:100vh!important;min-height:0!important;max-height:100vh!important;overflow:hidden!important}#id_ovr_design_bar{flex:0 0 auto!important;max-height:12vh!important;overflow:auto!important}#id_ovr_toolbar{flex:0 0 auto!important;height:auto!important;min-height:44px!important;max-height:15vh!important;flex-wrap:nowrap!important;overflow-x:auto!important;overflow-y:hidden!important}#id_ovr_body{display:flex!important;flex:1 1 0!important;flex-direction:column!important;width:100%!important;height:auto!important;min-height:0!important;overflow-x:hidden!important;overflow-y:auto!important;overscroll-behavior:contain!important;-webkit-overflow-scrolling:touch!important}#id_ovr_canvas_area{order:-1!important;position:sticky!important;top:0!important;z-index:30!important;display:flex!important;flex:0 0 55vh!important;width:100%!important;height:55vh!important;min-height:220px!important;max-height:55vh!important;padding:6px!important;overflow:hidden!important}#id_ovr_canvas_wrap{max-width:100%!important;max-height:100%!important;margin:auto!important}#id_ovr_canvas_wrap>canvas{max-width:100%!important;max-height:100%!important}#id_ovr_side_menu{display:none!important}#id_ovr_body>.ovr-side-panel{width:100%!important;height:auto!important;max-height:none!important;overflow:visible!important;flex:0 0 auto!important}#id_ovr_props_panel{width:100%!important;height:auto!important;min-height:0!important;max-height:none!important;overflow:visible!important;flex:0 0 auto!important}';\n"
                            + "            var h=Math.max(320,window.innerHeight||document.documentElement.clientHeight||480),w=Math.max(320,document.documentElement.clientWidth||window.innerWidth||360),canvasH=Math.max(220,Math.round(h*0.55)),root=document.getElementById('id_ovr_root'),body=document.getElementById('id_ovr_body'),area=document.getElementById('id_ovr_canvas_area');\n"
                            + "            if(root){root.style.setProperty('width',w+'px','important');root.style.setProperty('height',h+'px','important');root.style.setProperty('max-height',h+'px','important')}\n"
                            + "            if(body)body.style.setProperty('width',w+'px','important');\n"
                            + "            if(area)area.style.setProperty('width',w+'px','important');\n"
                            + "            if(area){area.style.setProperty('height',canvasH+'px','important');area.style.setProperty('min-height',canvasH+'px','important');area.style.setProperty('max-height',canvasH+'px','important');area.style.setProperty('flex','0 0 '+canvasH+'px','important')}\n"
                            + "            if(body)body.scrollTop=0;\n"
                            + "            // Some Android WebView loads miss the library's automatic\n"
                            + "            // default selection while its async design list is populating.\n"
                            + "            // Apply the first library item only when no item has been applied\n"
                            + "            // yet; this is an in-memory preview and does not save anything.\n"
                            + "            window.setTimeout(function(){\n"
                            + "                var status=document.querySelector('.solat-library-status');\n"
                            + "                var first=document.querySelector('.solat-library-card');\n"
                            + "                if(first&&status&&!status.textContent.trim())first.click();\n"
                            + "            },800);\n"
                            + "            function refit(){window.dispatchEvent(new Event('resize'))}\n"
                            + "            requestAnimationFrame(function(){refit();setTimeout(refit,250);setTimeout(refit,900);setTimeout(refit,1800)});\n"
                            + "            var wrap=document.getElementById('id_ovr_canvas_wrap'),container=wrap&&wrap.querySelector('.canvas-container'),lower=container&&container.querySelector('.lower-canvas'),upper=container&&container.querySelector('.upper-canvas'),status=document.querySelector('.solat-library-status');\n"
                            + "            var frames=Array.from(document.querySelectorAll('iframe')).map(function(f){try{var d=f.contentDocument;return{src:f.src,root:!!(d&&d.getElementById('id_ovr_root')),canvas:!!(d&&d.getElementById('id_ovr_canvas')),w:d&&d.documentElement.clientWidth}}catch(e){return{src:f.src,blocked:true}}});\n"
                            + "            return JSON.stringify({viewport:{w:innerWidth,h:innerHeight},mobile:matchMedia('(max-width: 860px)').matches,root:root?Math.round(root.getBoundingClientRect().height):0,body:body?{w:body.clientWidth,h:Math.round(body.clientHeight),scroll:body.scrollHeight}:null,canvas:area?{w:area.clientWidth,h:Math.round(area.getBoundingClientRect().height)}:null,wrap:wrap?{w:Math.round(wrap.getBoundingClientRect().width),h:Math.round(wrap.getBoundingClientRect().height)}:null,container:container?{w:Math.round(container.getBoundingClientRect().width),h:Math.round(container.getBoundingClientRect().height)}:null,lower:lower?{w:lower.width,h:lower.height,css:lower.getAttribute('style')}:null,upper:upper?{w:upper.width,h:upper.height,css:upper.getAttribute('style')}:null,library:{cards:document.querySelectorAll('.solat-library-card').length,status:status?status.textContent.trim():null},frames:frames});\n"
                            + "        })();";
                    // The returned diagnostics JSON is discarded by a no-op callback.
                    webView.evaluateJavascript(editorFixScript, new JsNoopCallback());
                }
                // Runs on every page that passes the gate. It returns -1 when no editor root
                // exists. A root shorter than 2 px is forced to max(420, innerHeight) px with a
                // 420 px minimum, so innerHeight 700 gives 700 and 300 gives 420. The rounded
                // height goes to JsResultCallback, built with 1 and the URL.
                webView.evaluateJavascript(
                        "(function(){"
                        + "var r=document.getElementById('id_ovr_root');"
                        + "if(!r)return -1;"
                        + "if(r.getBoundingClientRect().height<2){"
                        + "var h=Math.max(420,innerHeight);"
                        + "r.style.setProperty('height',h+'px','important');"
                        + "r.style.setProperty('min-height','420px','important');"
                        + "}"
                        + "requestAnimationFrame(function(){window.dispatchEvent(new Event('resize'));});"
                        + "return Math.round(r.getBoundingClientRect().height);"
                        + "})()",
                        new JsResultCallback(1, url));
                // Override screens page: only compacts control sizes. Every rule is scoped under
                // the mobile editor override class, so it has no effect until the page puts that
                // class on an ancestor.
                if (null != url && StringUtil.containsIgnoreCase(url, "AktifOverrideScreens.php", true)) {
                    // The script returns true and keeps a single style element by id, so running
                    // it again replaces the rules instead of duplicating them.
                    final String overrideControlStyles = "(function(){\n"
                            + "            var id='aktif-android-override-controls';\n"
                            + "            var style=document.getElementById(id);\n"
                            + "            if(!style){style=document.createElement('style');style.id=id;(document.head||document.documentElement).appendChild(style);}\n"
                            + "            style.textContent=`\n"
                            + "                .aktif-mobile-editor-override #id_ovr_schedule_day_bar{min-height:32px!important;gap:4px!important;padding:3px 6px!important}\n"
                            + "                .aktif-mobile-editor-override #id_ovr_schedule_day_bar .ovr-day-chip{min-width:36px!important;height:24px!important;padding:0 7px!important;font-size:10px!important}\n"
                            + "                .aktif-mobile-editor-override .app-editor-fixed-canvas #id_ovr_phase_bar{min-height:31px!important;gap:4px!important;padding:3px 5px!important}\n"
                            + "                .aktif-mobile-editor-override .app-editor-fixed-canvas #id_ovr_phase_bar .ovr-tab{flex:0 0 88px!important;width:88px!important;min-width:88px!important;height:25px!important;line-height:25px!important;font-size:10px!important}\n"
                            + "                .aktif-mobile-editor-override .app-editor-dock>#id_ovr_prayer_bar{grid-template-columns:repeat(5,minmax(62px,1fr))!important;gap:5px!important;margin:4px 8px 6px!important;padding:7px 8px!important}\n"
                            + "                .aktif-mobile-editor-override .app-editor-dock>#id_ovr_prayer_bar .app-editor-caption{font-size:12px!important}\n"
                            + "                .aktif-mobile-editor-override .app-editor-dock>#id_ovr_prayer_bar .ovr-tab{min-height:34px!important;padding:5px 3px!important;font-size:11px!important}\n"
                            + "                .aktif-mobile-editor-override .app-editor-tabbar{gap:5px!important;padding:6px 8px!important}\n"
                            + "                .aktif-mobile-editor-override .app-editor-tab{min-width:58px!important;min-height:36px!important;padding:0 8px!important;font-size:12px!important}\n"
                            + "                .aktif-mobile-editor-override .app-editor-fixed-canvas #id_ovr_canvas_actions{flex-basis:56px!important;gap:3px!important;padding:3px!important}\n"
                            + "                .aktif-mobile-editor-override .app-editor-fixed-canvas #id_ovr_canvas_actions .ovr-action-btn{min-height:24px!important;height:24px!important;line-height:1.1!important;padding:2px 1px!important;font-size:8px!important}\n"
                            + "                .aktif-mobile-editor-override .app-editor-fixed-canvas #id_ovr_canvas_actions .ovr-action-separator{margin:0!important}\n"
                            + "                .aktif-mobile-editor-override .app-editor-tab-panel #id_ovr_toolbar{gap:7px!important;margin:5px 8px!important;padding:10px!important}\n"
                            + "                .aktif-mobile-editor-override .app-editor-tab-panel #id_ovr_design_library{gap:7px!important;margin:5px 8px!important;padding:10px!important}\n"
                            + "                .aktif-mobile-editor-override .app-editor-tab-panel #id_ovr_design_library>button{min-height:36px!important;padding:6px 8px!important;font-size:11px!important}\n"
                            + "            `;\n"
                            + "            return true;\n"
                            + "        })();";
                    // No callback, because the result is not needed.
                    webView.evaluateJavascript(overrideControlStyles, null);
                }
                // Debug page: limits the captured image height and hides the return element.
                if (null != url && StringUtil.containsIgnoreCase(url, "AktifDebugMode.php", true)) {
                    // The height cap is max(180, round((innerHeight or 480)*0.65)) px: 800 gives
                    // 520 and 200 gives 180. It appends to document.head directly, unlike the
                    // other scripts, which fall back to documentElement.
                    final String debugCaptureScript = "(function(){\n"
                            + "            var maxHeight=Math.max(180,Math.round((window.innerHeight||480)*0.65));\n"
                            + "            var style=document.getElementById('aktif-masjid-debug-capture-style');\n"
                            + "            if(!style){style=document.createElement('style');style.id='aktif-masjid-debug-capture-style';document.head.appendChild(style);}\n"
                            + "            style.textContent='#capture-image{display:block!important;width:auto!important;height:auto!important;max-width:100%!important;max-height:'+maxHeight+'px!important;object-fit:contain!important}.return{display:none!important}';\n"
                            + "        })();";
                    webView.evaluateJavascript(debugCaptureScript, null);
                }
            }
        }
        // Forwarded even when the gate or a missing tracker skipped the fixes.
        WebViewClient delegate = this.appWebView.delegate;
        if (null != delegate) {
            delegate.onPageFinished(webview, url);
        }
    }

    /**
     * Resets per-page state before the new page renders, then notifies the delegate. With no
     * delegate the base class is not called.
     */
    @Override
    public void onPageStarted(WebView webview, String url, Bitmap favicon) {
        AppWebView appWebView = this.appWebView;
        // Same 500 ms error window as onPageFinished, so a failing load does not reset flags or
        // the loading state.
        if (appWebView.lastErrorTime + 500 < System.currentTimeMillis()) {
            WebPageTracker tracker = appWebView.tracker;
            if (null != tracker) {
                // The tracker's view is cast to AppWebView here, while onPageFinished casts the
                // same field to AppWebView as well. Both require the tracker to hold an
                // AppWebView.
                AppWebView webView = (AppWebView) tracker.webView;
                ((AtomicBoolean) tracker.pendingSignage).set(
                        tracker.signageAllowed && null != url && StringUtil.containsIgnoreCase(url, "/masjid/AktifSignageMain.php", true));
                // Same scroll rule as onPageFinished, applied early so the page cannot scroll
                // while it loads when the URL contains either of the two host substrings.
                final FlingScrollWebView editorScrollWebView = (webView instanceof FlingScrollWebView ? (FlingScrollWebView) webView : null);
                if (null != editorScrollWebView)
                    editorScrollWebView.scrollEnabled = !(null != url && (StringUtil.containsIgnoreCase(url, "senangpay", true)
                            || StringUtil.containsIgnoreCase(url, "doku.com", true)));
                // Clears the overlay flag on every start. Only onPageFinished can set it again,
                // for the solat list design URL.
                final FlingScrollWebView editorOverlayWebView = (webView instanceof FlingScrollWebView ? (FlingScrollWebView) webView : null);
                if (null != editorOverlayWebView) {
                    editorOverlayWebView.inOverlay = false;
                }
                ((LoadingState) tracker.loadingState).setLoading(Boolean.FALSE);
            }
        }
        // The delegate always hears about the start, even inside the error window or without a
        // tracker.
        WebViewClient delegate = this.appWebView.delegate;
        if (null != delegate) {
            delegate.onPageStarted(webview, url, favicon);
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView view, final ClientCertRequest request) {
        WebViewClient delegate = this.appWebView.delegate;
        if (null != delegate) {
            delegate.onReceivedClientCertRequest(view, request);
        } else {
            super.onReceivedClientCertRequest(view, request);
        }
    }

    /**
     * Records the error time before anything else, so the page-start and page-finish hooks within
     * the next 500 ms skip their fixes.
     */
    @Override
    public void onReceivedError(WebView webview, int code, String description, String urlStr) {
        AppWebView appWebView = this.appWebView;
        appWebView.lastErrorTime = System.currentTimeMillis();
        WebPageTracker tracker = appWebView.tracker;
        if (null != tracker) {
            // A null URL is replaced with an empty string before StringUtil.cutAt with '?', so the
            // log line never passes null into it. Logging and the loading reset only happen when a
            // tracker exists.
            Log.e("AktifMasjidWeb", "Page error " + code + ": " + description + " (" + StringUtil.cutAt(null == urlStr ? "" : urlStr, '?') + ")");
            ((LoadingState) tracker.loadingState).setLoading(Boolean.FALSE);
        }
        // Forwarded to the delegate after the local handling. With no delegate the base class is
        // not called.
        WebViewClient delegate = appWebView.delegate;
        if (null != delegate) {
            delegate.onReceivedError(webview, code, description, urlStr);
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        WebViewClient delegate = this.appWebView.delegate;
        if (null != delegate) {
            delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    @Override
    public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        WebViewClient delegate = this.appWebView.delegate;
        if (null != delegate) {
            delegate.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }
    }

    /**
     * With no delegate the WebViewClient default handles the SSL error. A delegate takes full
     * responsibility for calling proceed or cancel on the handler.
     */
    @Override
    public void onReceivedSslError(WebView webview, SslErrorHandler sslErrorHandler, SslError sslError) {
        WebViewClient delegate = this.appWebView.delegate;
        if (null != delegate) {
            delegate.onReceivedSslError(webview, sslErrorHandler, sslError);
        } else {
            super.onReceivedSslError(webview, sslErrorHandler, sslError);
        }
    }

    @Override
    public void onScaleChanged(WebView view, float oldScale, float newScale) {
        WebViewClient delegate = this.appWebView.delegate;
        if (null != delegate) {
            delegate.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }
    }

    @Override
    public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        WebViewClient delegate = this.appWebView.delegate;
        if (null != delegate) {
            delegate.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }
    }

    /**
     * Returns whatever the delegate returns. By the WebView contract, a null response means the
     * WebView loads the resource itself.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebViewClient delegate = this.appWebView.delegate;
        if (null != delegate) {
            return delegate.shouldInterceptRequest(view, url);
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * A true result from the delegate keeps the key event from the WebView. Without a delegate the
     * base decision applies.
     */
    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        WebViewClient delegate = this.appWebView.delegate;
        if (null != delegate) {
            return delegate.shouldOverrideKeyEvent(webView, keyEvent);
        }
        return super.shouldOverrideKeyEvent(webView, keyEvent);
    }

    /**
     * Always returns true, so the WebView never loads a URL on its own here. Allowed ordinary URLs
     * are loaded explicitly at the end, and everything else is blocked, handled by the delegate,
     * or sent to an intent.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String urlStr) {
        final AppWebView appWebView = this.appWebView;
        // When an allow-list is set, block URLs whose host is not listed (or a subdomain of one).
        if (appWebView.allowedHosts.size() != 0) {
            // An empty allow-list skips this whole check. When the list is non-empty, a URL whose
            // host is null, such as a tel: link, is blocked here before the scheme handling below
            // is reached.
            Uri uri = Uri.parse(urlStr);
            String host = uri.getHost();
            // A host containing any character outside this set blocks the navigation outright,
            // without reaching the list comparison.
            if (null == host || !host.matches("^[a-zA-Z0-9._!~*')(;:&=+$,%\\[\\]-]*$"))
                return true;
            // User info is optional. When present it must match a similar character set, minus the
            // square brackets allowed in hosts, or the URL is blocked.
            String userInfo = uri.getUserInfo();
            if (null != userInfo && !userInfo.matches("^[a-zA-Z0-9._!~*')(;:&=+$,%-]*$"))
                return true;
            // Match rule: with "example.org" listed, "example.org" and "app.example.org" pass, but
            // "badexample.org" fails, because the suffix test requires a leading dot.
            boolean hostAllowed = false;
            for (String allowedHost : (LinkedList<String>) appWebView.allowedHosts) {
                if (host.equals(allowedHost) || host.endsWith("." + allowedHost)) {
                    hostAllowed = true;
                    break;
                }
            }
            if (!hostAllowed)
                return true;
        }

        // The delegate is consulted only after the allow-list passes. Its true result ends
        // handling, and its false result falls through to the local scheme handling.
        WebViewClient delegate = appWebView.delegate;
        if (null != delegate && delegate.shouldOverrideUrlLoading(webview, urlStr))
            return true;

        // Parsed again here because the earlier parse only happens when an allow-list is set.
        Uri uri = Uri.parse(urlStr);
        Intent intent = null;
        // Scheme matching is exact and case-sensitive. "tel:123" opens the dialer through
        // ACTION_DIAL, while sms and mailto both use ACTION_SENDTO. Any other scheme, or none,
        // leaves intent null.
        String uriScheme = uri.getScheme();
        if (uriScheme != null) {
            if (uriScheme.equals("tel")) intent = new Intent(Intent.ACTION_DIAL, uri);
            else if (uriScheme.equals("sms")) intent = new Intent(Intent.ACTION_SENDTO, uri);
            else if (uriScheme.equals("mailto")) intent = new Intent(Intent.ACTION_SENDTO, uri);
            else if (uriScheme.equals("whatsapp")) {
                // The intent is limited to one fixed package. If that package is not installed,
                // the launch throws ActivityNotFoundException, which is swallowed below.
                intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.setPackage("com.whatsapp");
            }
        }

        if (null != intent) {
            // NEW_TASK lets startActivity work from a non-Activity context in the fallback branch
            // as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // Prefers the Activity held by activityRef when it still returns one, and
                // otherwise falls back to the view's own context.
                if (null != appWebView.activityRef && null != appWebView.activityRef.get())
                    ((Activity) appWebView.activityRef.get()).startActivity(intent);
                else
                    appWebView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
            // Returns true even when no app could handle the intent, so the WebView never tries to
            // load these schemes as pages.
            return true;
        }
        // Ordinary URLs are loaded explicitly into the view that raised the callback. The true
        // result then stops the WebView from also loading it itself.
        webview.loadUrl(urlStr);
        return true;
    }

    /**
     * Same forwarding as the String overload. Each overload forwards only to the delegate's
     * matching overload.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        WebViewClient delegate = this.appWebView.delegate;
        if (null != delegate) {
            return delegate.shouldInterceptRequest(view, request);
        }
        return super.shouldInterceptRequest(view, request);
    }
}
