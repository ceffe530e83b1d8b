/*
 * Exercises the app's WebView layer under Robolectric. It covers the DelegatingWebViewClient,
 * which forwards callbacks to a per-view delegate and drives a WebPageTracker, and link filtering
 * by host allow-list and by scheme. It also covers the drag and fling handling of
 * FlingScrollWebView, the NativeBridge that page scripts call, the suggestion click adapter for
 * SearchView, and a composed design-session screen that wires a fling view to its client and
 * bridge. Each test builds views on a host Activity from setUp and records what delegates and
 * callbacks report in heard, which is then compared in order.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.appcompat.widget.SearchView;
import com.iqaktif.masjidapp.MainActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebSessionViewsTest {
    /**
     * Rebuilt before each test through setup(), so views get an Activity that has gone through
     * create, start and resume.
     */
    private Activity host;
    /**
     * JUnit makes a new test instance per method, so this record starts empty in every test.
     */
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A delegate that records the page callbacks and the URL and key calls, taking URLs that name "stop" and every key. */
    private WebViewClient recordingDelegate() {
        return new WebViewClient() {
            @Override public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) { heard.add("start " + url); }
            @Override public void onPageFinished(WebView view, String url) { heard.add("finish " + url); }
            @Override public void onLoadResource(WebView view, String url) { heard.add("resource " + url); }
            // Claiming every key lets the test tell a forwarded key call (true) from the client's
            // own answer with no delegate (false).
            @Override public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) { return true; }
            // Returns true only for URLs containing stop, so the client can be shown honouring a
            // delegate that takes over a link.
            @Override public boolean shouldOverrideUrlLoading(WebView view, String url) { heard.add("link " + url); return url.contains("stop"); }
        };
    }

    @Test
    public void clientHandsCallbacksOnAndRunsTheTrackerWork() {
        List<String> scripts = new ArrayList<>();
        // Overriding evaluateJavascript captures every script the tracker injects instead of
        // running it.
        AppWebView page = new AppWebView(host) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                scripts.add(script);
            }
        };
        DelegatingWebViewClient client = new DelegatingWebViewClient(page);
        // With no delegate set, the client must take callbacks without failing and answer false
        // for keys.
        client.onLoadResource(page, "https://h/a.png");
        assertFalse(client.shouldOverrideKeyEvent(page, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        page.delegate = recordingDelegate();
        // This resource call is the first thing the recording delegate hears, as the subList check
        // further down expects.
        client.onLoadResource(page, "https://h/a.png");
        assertTrue(client.shouldOverrideKeyEvent(page, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));

        // loaded starts null, so each later false or true shows that the tracker wrote to it.
        SnapshotState loaded = ComposeFactories.mutableStateOf(null);
        page.tracker = new WebPageTracker(page, new LoadingState(loaded), true);
        String signage = "https://h/masjid/AktifSignageMain.php";
        // Starting the signage page sets loaded to false and raises pendingSignage until the
        // finish.
        client.onPageStarted(page, signage, null);
        assertEquals(false, loaded.getValue());
        assertTrue(page.tracker.pendingSignage.get());
        // Finishing the signage URL reports loaded and injects the signage scripts (tool links,
        // plan scroll fix, override root) but not the payment viewport fix.
        client.onPageFinished(page, signage);
        assertEquals(true, loaded.getValue());
        String all = String.join("\n", scripts);
        assertTrue(all.contains("__aktifAndroidNativeToolLinks") && all.contains("aktif-android-plan-scroll-fix") && all.contains("id_ovr_root"));
        assertFalse(all.contains("aktif-android-payment-viewport-fix"));
        // Each other page is paired with the one script marker it must inject. None of them may
        // get the signage tool links, and starting any of them clears pendingSignage.
        String[][] pages = {{"https://h/AktifCommonBanner.php", "aktif-android-payment-viewport-fix"},
                {"https://h/AktifSolatListDesign.php", "aktif-android-solat-editor-fixed-canvas"},
                {"https://h/AktifOverrideScreens.php", "aktif-android-override-controls"},
                {"https://h/AktifDebugMode.php", "aktif-masjid-debug-capture-style"}};
        for (String[] each : pages) {
            client.onPageStarted(page, each[0], null);
            assertFalse(page.tracker.pendingSignage.get());
            // Clearing before the finish keeps only this page's scripts in the check.
            scripts.clear();
            client.onPageFinished(page, each[0]);
            all = String.join("\n", scripts);
            assertTrue(each[0], all.contains(each[1]) && !all.contains("__aktifAndroidNativeToolLinks"));
        }

        // An error stops the page work for 500 ms; the delegate still hears the finish.
        client.onReceivedError(page, -2, "offline", "https://h/p?token=1");
        assertEquals(false, loaded.getValue());
        scripts.clear();
        // Finishing the signage page inside that pause leaves loaded false and injects no script,
        // unlike the first signage finish above.
        client.onPageFinished(page, signage);
        assertEquals(false, loaded.getValue());
        assertTrue(scripts.isEmpty());
        // The first three entries are the resource, start and finish of the signage page in call
        // order; the later pages added their own entries after them.
        assertEquals(Arrays.asList("resource https://h/a.png", "start " + signage, "finish " + signage), heard.subList(0, 3));
        assertEquals("finish " + signage, heard.get(heard.size() - 1));

        // The scroll and overlay flags of a fling-scroll view follow the page.
        FlingScrollWebView fling = new FlingScrollWebView(host);
        fling.tracker = new WebPageTracker(fling, new LoadingState(loaded), false);
        DelegatingWebViewClient flingClient = new DelegatingWebViewClient(fling);
        // Starting this external payment URL turns the view's own scroll handling off.
        flingClient.onPageStarted(fling, "https://app.senangpay.my/pay", null);
        assertFalse(fling.scrollEnabled);
        // Finishing the solat list page turns scrolling back on and marks the view as inside an
        // overlay.
        flingClient.onPageFinished(fling, "https://h/AktifSolatListDesign.php");
        assertTrue(fling.scrollEnabled && fling.inOverlay);
        // Starting the signage page clears the overlay flag, and with this tracker, built with
        // false, pendingSignage stays false, unlike the earlier tracker.
        flingClient.onPageStarted(fling, "https://h/masjid/AktifSignageMain.php", null);
        assertFalse(fling.inOverlay || fling.tracker.pendingSignage.get());
    }

    @Test
    public void linksFollowTheAllowListTheDelegateAndTheSchemes() {
        AppWebView view = new AppWebView(host);
        DelegatingWebViewClient client = new DelegatingWebViewClient(view);
        // Only example.org and its subdomains are allowed. Each refused URL below is still claimed
        // by the client (true) and is never loaded.
        view.allowedHosts.add("example.org");
        // The refused set is a different host ending in the same letters, a tel link before any
        // activity is attached, an escaped space in the user info, and a host that only begins
        // with the allowed name.
        for (String refused : new String[] {"https://notexample.org/", "tel:123", "https://a%20b@example.org/", "https://example.org.evil.test/"}) {
            assertTrue(client.shouldOverrideUrlLoading(view, refused));
            assertNull(refused, shadowOf(view).getLastLoadedUrl());
        }
        // An allowed subdomain is loaded by the client itself, which still returns true so the
        // WebView does not load it a second time.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://a.example.org/x"));
        assertEquals("https://a.example.org/x", shadowOf(view).getLastLoadedUrl());
        // Plain user info before an allowed host is accepted, unlike the escaped form above.
        client.shouldOverrideUrlLoading(view, "https://user@example.org/y");
        assertEquals("https://user@example.org/y", shadowOf(view).getLastLoadedUrl());
        view.delegate = recordingDelegate();
        // The delegate is asked first. Its true for a stop URL ends the handling, so nothing new
        // loads even though the host is allowed.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://example.org/stop"));
        assertEquals("https://user@example.org/y", shadowOf(view).getLastLoadedUrl());
        assertEquals("link https://example.org/stop", heard.get(0));

        // With no allowed hosts and an activity reference set, phone, sms and mail links are
        // started as intents on that activity.
        view.allowedHosts.clear();
        view.activityRef = new java.lang.ref.WeakReference<>(host);
        String[][] schemes = {{"tel:123", Intent.ACTION_DIAL}, {"sms:123", Intent.ACTION_SENDTO}, {"mailto:a@b.c", Intent.ACTION_SENDTO}};
        for (String[] each : schemes) {
            assertTrue(client.shouldOverrideUrlLoading(view, each[0]));
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(each[1], started.getAction());
            assertEquals(each[0], started.getDataString());
            // Each intent keeps the original URL as its data and carries FLAG_ACTIVITY_NEW_TASK.
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
        // A view built on the application context, not an Activity, still starts the messaging
        // link, addressed to the package named in the next assert.
        AppWebView contextView = new AppWebView(RuntimeEnvironment.getApplication());
        new DelegatingWebViewClient(contextView).shouldOverrideUrlLoading(contextView, "whatsapp://send?text=hi");
        assertEquals("com.whatsapp", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getPackage());
        // After checkActivities(true), starting an intent with no resolvable handler fails; the
        // client still claims the link and loads nothing in the WebView.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(view, "whatsapp://send?text=hi"));
        assertEquals("https://user@example.org/y", shadowOf(view).getLastLoadedUrl());
    }

    /**
     * Builds a single-pointer event at x 50 with the given action, y and event time; its down time
     * is always 0.
     */
    private static MotionEvent touch(int action, float y, long at) {
        return MotionEvent.obtain(0, at, action, 50, y, 0);
    }

    @Test
    public void dragsFlingsAndTaps() {
        FlingScrollWebView view = new FlingScrollWebView(host);
        host.setContentView(view);
        long at = SystemClock.uptimeMillis();
        assertTrue(view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 500, at)));
        // A move of exactly touchSlop pixels does not start a drag, so the scroll stays at 0.
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 500 - view.touchSlop, at + 10));
        assertEquals(0, view.getScrollY());
        // Past the slop, the view scrolls by the full 100 pixels from the down point (500 to 400),
        // not only by the part beyond the slop.
        assertTrue(view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 400, at + 20)));
        assertEquals(100, view.getScrollY());
        assertTrue(view.onTouchEvent(touch(MotionEvent.ACTION_UP, 400, at + 30)));

        // A tap goes to the WebView, which takes no up here.
        assertTrue(view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 300, at + 40)));
        assertFalse(view.onTouchEvent(touch(MotionEvent.ACTION_UP, 300, at + 50)));
        assertEquals(100, view.getScrollY());

        // Embedded targets get the drag scaled by 1.6 at density 1 (iframe, then overlay, then modal);
        // flings are capped by modal, then overlay, then iframe.
        boolean[][] flags = {{false, false, true}, {false, true, true}, {true, true, false}, {true, false, false}};
        String[] targets = {"acm-request-modal", "id_ovr_body", "#id-iframe>iframe", "#id-iframe>iframe"};
        int[] caps = {1800, 1800, 1600, 850};
        for (int i = 0; i < 4; i++) {
            view.inIframe = flags[i][0];
            view.inOverlay = flags[i][1];
            view.inModal = flags[i][2];
            long t = at + 100 * (i + 1);
            view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 500, t));
            view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 480, t + 5));
            // 480 to 380 is 100 pixels, and scaled by 1.6 that is the 160.0 the script must carry.
            view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 380, t + 10));
            String script = shadowOf(view).getLastEvaluatedJavascript();
            assertTrue(script, script.contains(targets[i]) && script.contains("160.0"));
            // The up jumps 280 pixels in 5 ms, a fast fling, so the scroller's final Y reaches the
            // cap for this row.
            view.onTouchEvent(touch(MotionEvent.ACTION_UP, 100, t + 15));
            assertEquals(caps[i], view.scroller.getFinalY());
            // Letting 50 ms of looper time pass moves the fling, so computeScroll has progress to
            // forward as another script to the same target.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            view.computeScroll();
            assertTrue(view.lastFlingY > 0);
            assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains(targets[i]));
            // Stopping the scroller keeps one row's fling from carrying into the next.
            view.scroller.forceFinished(true);
        }
        // Embedded drags and flings never scroll the view itself, which keeps the 100 from the
        // first drag.
        assertEquals(100, view.getScrollY());

        // With scrolling off every event passes through.
        view.scrollEnabled = false;
        assertFalse(view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 500, at + 600)));
        assertFalse(view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 300, at + 610)));
        assertEquals(100, view.getScrollY());
    }

    @Test
    public void bridgeSetsTheModalPostsTheFlowToolsAndPrinting() {
        List<Runnable> posted = new ArrayList<>();
        FlingScrollWebView view = new FlingScrollWebView(host);
        host.setContentView(view);
        // Built without setup(), so the activity's lifecycle never runs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        AtomicBoolean ready = new AtomicBoolean(false);
        // Arguments are the view, the activity, a payment-flow callback, a readiness flag and a
        // tool callback; both callbacks write to heard.
        NativeBridge bridge = new NativeBridge(view, activity, value -> heard.add("flow " + value), ready, value -> heard.add(value));
        bridge.setCoAdminsModalOpen(true);
        assertTrue(view.inModal);
        bridge.setCoAdminsModalOpen(false);
        assertFalse(view.inModal);
        assertTrue(bridge.isAndroidApp());
        bridge.setPaymentFlow(true);
        // A tool request made while ready is false is dropped: co_admins never shows up in heard.
        bridge.openNativeTool("co_admins");
        ready.set(true);
        // An unknown name and these two names produce nothing, even once ready.
        for (String ignored : new String[] {"unknown", "project_home", "discover"}) bridge.openNativeTool(ignored);
        bridge.openNativeTool("device_settings");
        // Idling runs any work the bridge posted to the main thread before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the payment flag and the device settings tab got through, in that order.
        assertEquals(Arrays.asList("flow true", ModuleTab.DeviceSettings), heard);

        // Overriding post holds the print job back so the test can run it by hand and inspect it.
        AppWebView page = new AppWebView(host) {
            @Override
            public boolean post(Runnable action) {
                posted.add(action);
                return true;
            }
        };
        new NativeBridge(page, activity, null, ready, null).printInvoice("<p>Invoice 7</p>");
        PrintInvoice job = (PrintInvoice) posted.get(0);
        // Running the job builds a separate print WebView and loads the invoice HTML into it.
        job.run();
        WebView printView = job.printView;
        assertEquals("<p>Invoice 7</p>", shadowOf(printView).getLastLoadDataWithBaseURL().data);
        // Finishing that page starts printing and drops the job's reference to the print view. The
        // PrintManager log naming the print feature shows that the print path was reached.
        shadowOf(printView).getWebViewClient().onPageFinished(printView, null);
        assertNull(job.printView);
        assertTrue(ShadowLog.getLogsForTag("PrintManager").stream().anyMatch(log -> log.msg.contains("android.software.print")));
    }

    @Test
    public void suggestionClickReachesTheSearchView() {
        SearchView search = new SearchView(host);
        search.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override public boolean onSuggestionSelect(int position) { return false; }
            @Override public boolean onSuggestionClick(int position) { heard.add(position); return true; }
        });
        // Position 3 given to onItemClick arrives unchanged at the listener's onSuggestionClick.
        new SearchViewItemClickListener(search).onItemClick(null, null, 3, 3L);
        assertEquals(Arrays.asList(3), heard);
    }

    @Test
    public void designSessionShowsTheFlingViewWithItsClientAndBridge() {
        // The raw Function3 is called with scope, composer and change flags, and renders the
        // design session for a URL and token, with its navigation and tool callbacks writing to
        // heard.
        HostView shown = HostViews.show((Function3) (scope, composer, changed) -> {
            WebSessionScreens.DesignSessionWebView("https://h/design.php", "tok", null, null, null, value -> heard.add("nav " + value),
                    value -> heard.add(value), (Composer) composer, 0, 0);
            return kotlin.Unit.INSTANCE;
        });
        // Idling lets composition create the WebView before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        FlingScrollWebView view = HostViews.views(shown, FlingScrollWebView.class).get(0);
        // The casts show the screen installed a DelegatingWebViewClient and registered the bridge
        // under AktifMasjidAndroid.
        DelegatingWebViewClient client = (DelegatingWebViewClient) shadowOf(view).getWebViewClient();
        NativeBridge bridge = (NativeBridge) shadowOf(view).getJavascriptInterface("AktifMasjidAndroid");
        assertTrue(view.getSettings().getJavaScriptEnabled());
        // Before the page finishes, a tool request is ignored; after onPageFinished the same
        // request is accepted. Its tab arrives last in heard because it is delivered only when the
        // looper idles, after the link handling, which acts at once.
        bridge.openNativeTool("co_admins");
        client.onPageFinished(view, "https://h/design.php");
        bridge.openNativeTool("co_admins");
        // A link carrying module=device_settings opens that tab. Any other link is reported
        // through the navigation callback and also loaded by the client.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://h/x.php?module=device_settings"));
        assertTrue(client.shouldOverrideUrlLoading(view, "https://h/other.php"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(ModuleTab.DeviceSettings, "nav https://h/other.php", ModuleTab.CoAdmins), heard);
        assertEquals("https://h/other.php", shadowOf(view).getLastLoadedUrl());
    }
}
