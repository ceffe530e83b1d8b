/*
 * Object exposed to a WebView's JavaScript through @JavascriptInterface methods. Most calls do not
 * act directly; they post a Runnable to the view so the work runs on its thread. Pressing the
 * payment flow and opening a tool report through the supplied callbacks. openNativeTool acts only
 * once the shared ready flag is true.
 */
package unnamed;

import android.view.View;
import android.webkit.JavascriptInterface;

import com.iqaktif.masjidapp.MainActivity;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NativeBridge {
    public final AppWebView view;
    public final MainActivity activity;
    public final Function1 flowState;
    /**
     * Shared flag read by openNativeTool. Calls made while it is false are dropped.
     */
    public final AtomicBoolean ready;
    public final Function1 scope;

    public NativeBridge(AppWebView view, MainActivity activity, Function1 flowState, AtomicBoolean ready, Function1 scope) {
        this.view = view;
        this.activity = activity;
        this.flowState = flowState;
        this.ready = ready;
        this.scope = scope;
    }

    @JavascriptInterface
    public final void setCoAdminsModalOpen(boolean open) {
        View v = this.view;
        // Only a FlingScrollWebView has inModal, so for other views this call does nothing.
        FlingScrollWebView fw = (v instanceof FlingScrollWebView) ? (FlingScrollWebView) v : null;
        if (fw != null) { fw.inModal = open; }
    }

    @JavascriptInterface
    public final boolean isAndroidApp() {
        return true;
    }

    @JavascriptInterface
    public final void setPaymentFlow(boolean active) {
        this.view.post(new SetPaymentFlow(this.flowState, active));
    }

    @JavascriptInterface
    public final void openNativeTool(String tool) {
        if (this.ready.get()) {
            // Linear search by moduleKey. Unknown keys, ProjectHome and Discover are ignored.
            ModuleTab[] vals = ModuleTab.values();
            ModuleTab target = null;
            for (ModuleTab t : vals) {
                if (Intrinsics.areEqual(t.moduleKey, tool)) { target = t; break; }
            }
            if (target == null || target == ModuleTab.ProjectHome || target == ModuleTab.Discover) { return; }
            this.view.post(new DeliverValue(this.scope, 15, target));
        }
    }

    @JavascriptInterface
    public final void printInvoice(String html) {
        this.view.post(new PrintInvoice(this.activity, html, this.view, 9));
    }
}
