/*
 * Drives a WebView that shows an activation page and mirrors its progress into Compose state.
 * onPageStarted raises loadingState and clears errorMessage. onPageCommitVisible and
 * onPageFinished lower loadingState. Main-frame load or HTTP failures lower it and set a readable
 * message. Each URL seen at start, at finish and in shouldOverrideUrlLoading goes to
 * SignagePairingScreens.handleSignageUrl, together with isDebug and urlFilter. When content first
 * becomes visible, and again when loading finishes, two scripts are injected: one keeps the
 * activation modal and button usable, and one reports a successful activation to a native bridge
 * object.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public final class ActivationWebViewClient extends WebClientBase {
    /**
     * Passed unchanged to every handleSignageUrl call; this class does not read it otherwise.
     */
    public final boolean isDebug;
    /**
     * Passed unchanged to every handleSignageUrl call alongside isDebug.
     */
    public final ComposableFunction urlFilter;
    /**
     * Set to true in onPageStarted and back to false on commit, on finish and on main-frame
     * errors, each time through SignagePairingScreens.setBooleanState.
     */
    public final MutableState loadingState;
    /**
     * Holds the user-facing error text, where null means no error; cleared when a page starts or
     * becomes visible, and set only for main-frame failures.
     */
    public final MutableState errorMessage;
    /**
     * Reset to false each time a page becomes visible; nothing in this class sets it to true.
     */
    public final MutableState completionFlag;

    public ActivationWebViewClient(boolean isDebug, ComposableFunction urlFilter, MutableState loadingState, MutableState errorMessage, MutableState completionFlag) {
        this.isDebug = isDebug;
        this.urlFilter = urlFilter;
        this.loadingState = loadingState;
        this.errorMessage = errorMessage;
        this.completionFlag = completionFlag;
    }

    /**
     * Runs when the new page's first content is drawn, before onPageFinished, so the click guard
     * and completion watcher are in place as early as the user can interact. After queuing both
     * scripts it resets loading, completion and error state for the new page; a null WebView skips
     * the scripts but still resets the state.
     */
    @Override
    public final void onPageCommitVisible(WebView webView, String str) {
        super.onPageCommitVisible(webView, str);
        if (webView != null) {
            // Moves #activationModal under body and adds, once per button through a dataset guard,
            // a capturing click listener on #activate-btn. If jQuery has no click handler bound
            // yet, the click is cancelled, a status box is inserted above the button, and the
            // button is polled every 250 ms. When a handler appears the click is repeated, and the
            // repeat passes through because the handler is now found. After 80 polls (about 20
            // seconds), or if the button leaves the page, an error text is shown instead. A
            // pending flag ignores taps while polling, and modal styles plus a fallback
            // showModal/close are added if absent.
            webView.evaluateJavascript("(function(){\n            var modal=document.getElementById('activationModal');\n            if(modal&&modal.parentElement!==document.body)document.body.appendChild(modal);\n            var activationButton=document.getElementById('activate-btn');\n            if(activationButton&&!activationButton.dataset.androidActivationClickGuard){\n                activationButton.dataset.androidActivationClickGuard='1';\n                activationButton.addEventListener('click',function(event){\n                    var requestStatus=document.getElementById('activation-request-status');\n                    if(!requestStatus){\n                        requestStatus=document.createElement('div');\n                        requestStatus.id='activation-request-status';\n                        requestStatus.setAttribute('role','status');\n                        requestStatus.setAttribute('aria-live','polite');\n                        requestStatus.style.cssText='display:none;margin:10px 0;padding:10px 12px;border-radius:10px;background:#eef6f2;color:#164734;border:1px solid #c7dfd1;font:13px/1.45 sans-serif';\n                        activationButton.parentNode.insertBefore(requestStatus,activationButton);\n                    }\n                    var showRequestStatus=function(text,isError){\n                        requestStatus.textContent=text;\n                        requestStatus.style.display='block';\n                        requestStatus.style.background=isError?'#fff1f0':'#eef6f2';\n                        requestStatus.style.color=isError?'#9f2620':'#164734';\n                        requestStatus.style.borderColor=isError?'#f1c5c2':'#c7dfd1';\n                    };\n                    var handlerReady=function(){\n                        var events=window.jQuery&&window.jQuery._data?window.jQuery._data(activationButton,'events'):null;\n                        return !!(events&&events.click&&events.click.length);\n                    };\n                    if(handlerReady())return;\n                    event.preventDefault();\n                    event.stopPropagation();\n                    event.stopImmediatePropagation();\n                    if(activationButton.dataset.androidActivationClickPending)return;\n                    activationButton.dataset.androidActivationClickPending='1';\n                    activationButton.setAttribute('aria-busy','true');\n                    showRequestStatus('Menyediakan permintaan pengaktifan\u2026',false);\n                    var attempts=0;\n                    var waitForHandler=setInterval(function(){\n                        if(!document.documentElement.contains(activationButton)||++attempts>80){\n                            clearInterval(waitForHandler);\n                            delete activationButton.dataset.androidActivationClickPending;\n                            activationButton.removeAttribute('aria-busy');\n                            showRequestStatus('Halaman pengaktifan belum bersedia. Sila cuba tekan butang sekali lagi.',true);\n                            return;\n                        }\n                        if(handlerReady()){\n                            clearInterval(waitForHandler);\n                            delete activationButton.dataset.androidActivationClickPending;\n                            activationButton.removeAttribute('aria-busy');\n                            showRequestStatus('Menghantar permintaan untuk kod pengesahan\u2026',false);\n                            activationButton.click();\n                        }\n                    },250);\n                },true);\n            }\n            if(!document.getElementById('activationModalAndroidStyle')){\n                var style=document.createElement('style');\n                style.id='activationModalAndroidStyle';\n                style.textContent='#activationModal{display:none}#activationModal.active{display:flex!important;position:fixed!important;inset:0!important;z-index:2147483000!important;visibility:visible!important;opacity:1!important}#activationModal .activation-modal{display:block!important;visibility:visible!important;opacity:1!important;height:auto!important;min-height:380px!important;box-sizing:border-box!important;flex:none!important}';\n                document.head.appendChild(style);\n            }\n            if(typeof HTMLElement.prototype.showModal!=='function'){\n                HTMLElement.prototype.showModal=function(){this.setAttribute('open','');this.style.display='block';this.style.position='fixed';this.style.left='50%';this.style.top='50%';this.style.transform='translate(-50%,-50%)';this.style.zIndex='2147483647';this.style.margin='0';this.style.maxHeight='85vh';this.style.overflow='auto';this.style.boxShadow='0 0 0 100vmax rgba(0,0,0,.48),0 12px 48px #0004';};\n                HTMLElement.prototype.close=function(){this.removeAttribute('open');this.style.display='none';};\n            }\n        })();",
                    null);
        }
        if (webView != null) {
            // Installs a watcher once per page, guarded by a window flag; it runs on every DOM
            // change and every 500 ms and tests the #activation-request-status text against a
            // fixed phrase. On a match it takes the venue id from the #venueid field, falling back
            // to the venueid and then the venue_id query parameter. If the id is non-empty and the
            // bridge exposes onComplete, it calls onComplete once; the local sent flag blocks
            // repeats. With no id or no bridge it keeps checking on later ticks.
            webView.evaluateJavascript("(function(){\n            if(window.__aktifNativeActivationWatcher)return;\n            window.__aktifNativeActivationWatcher=true;\n            var sent=false;\n            function check(){\n                if(sent)return;\n                var status=document.getElementById('activation-request-status');\n                if(!status||!/pengaktifan berjaya/i.test(status.textContent||''))return;\n                var field=document.getElementById('venueid');\n                var venueId=(field&&field.value)||new URLSearchParams(location.search).get('venueid')||new URLSearchParams(location.search).get('venue_id')||'';\n                if(venueId&&window.AktifNativeActivation&&window.AktifNativeActivation.onComplete){\n                    sent=true;\n                    window.AktifNativeActivation.onComplete(venueId);\n                }\n            }\n            new MutationObserver(check).observe(document.documentElement,{childList:true,subtree:true,characterData:true});\n            window.setInterval(check,500);\n            check();\n        })();",
                    null);
        }
        // Runs whether or not webView was null; evaluateJavascript does not wait for the scripts,
        // so these resets do not depend on them.
        SignagePairingScreens.setBooleanState(loadingState, false);
        completionFlag.setValue(Boolean.FALSE);
        errorMessage.setValue(null);
    }

    /**
     * Lowers loadingState, routes the final URL, and injects the same two scripts again. The
     * markers each script checks (the dataset guard, the style element id, the showModal test and
     * the window flag) stop the repeat from adding anything already present. Unlike
     * onPageCommitVisible, it leaves errorMessage and completionFlag as they are.
     */
    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        SignagePairingScreens.setBooleanState(loadingState, false);
        // Null or blank URLs are skipped, so handleSignageUrl only receives a parsed, non-empty
        // URL.
        if (str != null && !StringUtil.isBlank(str)) {
            Uri parse = Uri.parse(str);
            parse.getClass();
            SignagePairingScreens.handleSignageUrl(parse, isDebug, urlFilter);
        }
        if (webView != null) {
            webView.evaluateJavascript("(function(){\n            var modal=document.getElementById('activationModal');\n            if(modal&&modal.parentElement!==document.body)document.body.appendChild(modal);\n            var activationButton=document.getElementById('activate-btn');\n            if(activationButton&&!activationButton.dataset.androidActivationClickGuard){\n                activationButton.dataset.androidActivationClickGuard='1';\n                activationButton.addEventListener('click',function(event){\n                    var requestStatus=document.getElementById('activation-request-status');\n                    if(!requestStatus){\n                        requestStatus=document.createElement('div');\n                        requestStatus.id='activation-request-status';\n                        requestStatus.setAttribute('role','status');\n                        requestStatus.setAttribute('aria-live','polite');\n                        requestStatus.style.cssText='display:none;margin:10px 0;padding:10px 12px;border-radius:10px;background:#eef6f2;color:#164734;border:1px solid #c7dfd1;font:13px/1.45 sans-serif';\n                        activationButton.parentNode.insertBefore(requestStatus,activationButton);\n                    }\n                    var showRequestStatus=function(text,isError){\n                        requestStatus.textContent=text;\n                        requestStatus.style.display='block';\n                        requestStatus.style.background=isError?'#fff1f0':'#eef6f2';\n                        requestStatus.style.color=isError?'#9f2620':'#164734';\n                        requestStatus.style.borderColor=isError?'#f1c5c2':'#c7dfd1';\n                    };\n                    var handlerReady=function(){\n                        var events=window.jQuery&&window.jQuery._data?window.jQuery._data(activationButton,'events'):null;\n                        return !!(events&&events.click&&events.click.length);\n                    };\n                    if(handlerReady())return;\n                    event.preventDefault();\n                    event.stopPropagation();\n                    event.stopImmediatePropagation();\n                    if(activationButton.dataset.androidActivationClickPending)return;\n                    activationButton.dataset.androidActivationClickPending='1';\n                    activationButton.setAttribute('aria-busy','true');\n                    showRequestStatus('Menyediakan permintaan pengaktifan\u2026',false);\n                    var attempts=0;\n                    var waitForHandler=setInterval(function(){\n                        if(!document.documentElement.contains(activationButton)||++attempts>80){\n                            clearInterval(waitForHandler);\n                            delete activationButton.dataset.androidActivationClickPending;\n                            activationButton.removeAttribute('aria-busy');\n                            showRequestStatus('Halaman pengaktifan belum bersedia. Sila cuba tekan butang sekali lagi.',true);\n                            return;\n                        }\n                        if(handlerReady()){\n                            clearInterval(waitForHandler);\n                            delete activationButton.dataset.androidActivationClickPending;\n                            activationButton.removeAttribute('aria-busy');\n                            showRequestStatus('Menghantar permintaan untuk kod pengesahan\u2026',false);\n                            activationButton.click();\n                        }\n                    },250);\n                },true);\n            }\n            if(!document.getElementById('activationModalAndroidStyle')){\n                var style=document.createElement('style');\n                style.id='activationModalAndroidStyle';\n                style.textContent='#activationModal{display:none}#activationModal.active{display:flex!important;position:fixed!important;inset:0!important;z-index:2147483000!important;visibility:visible!important;opacity:1!important}#activationModal .activation-modal{display:block!important;visibility:visible!important;opacity:1!important;height:auto!important;min-height:380px!important;box-sizing:border-box!important;flex:none!important}';\n                document.head.appendChild(style);\n            }\n            if(typeof HTMLElement.prototype.showModal!=='function'){\n                HTMLElement.prototype.showModal=function(){this.setAttribute('open','');this.style.display='block';this.style.position='fixed';this.style.left='50%';this.style.top='50%';this.style.transform='translate(-50%,-50%)';this.style.zIndex='2147483647';this.style.margin='0';this.style.maxHeight='85vh';this.style.overflow='auto';this.style.boxShadow='0 0 0 100vmax rgba(0,0,0,.48),0 12px 48px #0004';};\n                HTMLElement.prototype.close=function(){this.removeAttribute('open');this.style.display='none';};\n            }\n        })();",
                    null);
        }
        if (webView != null) {
            webView.evaluateJavascript("(function(){\n            if(window.__aktifNativeActivationWatcher)return;\n            window.__aktifNativeActivationWatcher=true;\n            var sent=false;\n            function check(){\n                if(sent)return;\n                var status=document.getElementById('activation-request-status');\n                if(!status||!/pengaktifan berjaya/i.test(status.textContent||''))return;\n                var field=document.getElementById('venueid');\n                var venueId=(field&&field.value)||new URLSearchParams(location.search).get('venueid')||new URLSearchParams(location.search).get('venue_id')||'';\n                if(venueId&&window.AktifNativeActivation&&window.AktifNativeActivation.onComplete){\n                    sent=true;\n                    window.AktifNativeActivation.onComplete(venueId);\n                }\n            }\n            new MutationObserver(check).observe(document.documentElement,{childList:true,subtree:true,characterData:true});\n            window.setInterval(check,500);\n            check();\n        })();",
                    null);
        }
    }

    /**
     * Marks the page as loading and clears any earlier error before the new navigation draws
     * anything. It then routes the starting URL, so handleSignageUrl sees it as navigation begins
     * and not only at finish; the return value is ignored here.
     */
    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        int flags = RuntimeFlags.DEFAULT;
        SignagePairingScreens.setBooleanState(loadingState, true);
        errorMessage.setValue(null);
        if (str != null && !StringUtil.isBlank(str)) {
            Uri parse = Uri.parse(str);
            parse.getClass();
            SignagePairingScreens.handleSignageUrl(parse, isDebug, urlFilter);
        }
    }

    /**
     * Only main-frame failures count: a failed image, script or inner frame returns early and does
     * not replace the page with an error, and a null request is treated the same way.
     */
    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        if (webResourceRequest == null || !webResourceRequest.isForMainFrame()) {
            return;
        }
        SignagePairingScreens.setBooleanState(loadingState, false);
        errorMessage.setValue("The activation page could not be loaded. Check your connection and retry.");
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        if (webResourceRequest == null || !webResourceRequest.isForMainFrame()) {
            return;
        }
        // A missing response counts as status 0, and any status below 400 is ignored. For example,
        // 304 returns here, while 404 or 500 lowers loadingState and sets the message.
        if ((webResourceResponse != null ? webResourceResponse.getStatusCode() : 0) < 400) {
            return;
        }
        SignagePairingScreens.setBooleanState(loadingState, false);
        errorMessage.setValue("The activation page returned an error. Please retry.");
    }

    /**
     * Returns handleSignageUrl's answer for the request URL; under WebViewClient's contract, true
     * keeps the WebView from loading it and false lets it load. A null request or URL returns
     * false.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        int flags = RuntimeFlags.DEFAULT;
        if (webResourceRequest != null) {
            Uri url = webResourceRequest.getUrl();
            if (url != null) {
                url.toString();
            }
        }
        if (webResourceRequest != null) {
            Uri url = webResourceRequest.getUrl();
            if (url != null) {
                return SignagePairingScreens.handleSignageUrl(url, isDebug, urlFilter);
            }
        }
        return false;
    }
}
