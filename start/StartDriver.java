// The start: runs MainActivity under Robolectric against the backend stand-in, acting out a script of actions.
package com.iqaktif.masjidapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.AndroidKeyStoreProvider;
import unnamed.BackendServer;
import unnamed.BackendSignageKt;
import unnamed.BackendVenuesKt;
import unnamed.QrScanner;
import unnamed.Venue;

import static org.robolectric.Shadows.shadowOf;

/**
 * Script lines: {@code type <field label>: <text>}, {@code click <text>}, {@code back},
 * {@code scan <code>} (handed to the QR preview), {@code page <interface>.<method> <argument>}
 * (called as the page's script would) and {@code shot <file.png>}. Lines starting with # are
 * skipped. Each screen is printed as text after each action.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class StartDriver {
    /**
     * Remembers, per WebView, the last URL already given page callbacks, so each load fires
     * onPageStarted and onPageFinished once across all settle rounds.
     */
    private final Map<WebView, String> firedUrls = new HashMap<>();

    @Test
    public void run() throws Exception {
        // Installed before the activity is created so it is in place from the first screen on.
        AndroidKeyStoreProvider.install();
        // try-with-resources closes the backend after the script, even when an action throws.
        try (BackendServer backend = new BackendServer().start()) {
            seed(backend);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The first screen is printed only after the launch has settled.
            settle(activity, backend);
            print("start", activity);
            // The script path comes from the system property script and defaults to
            // start/sample.txt. Lines are trimmed before the blank and # checks, so indented
            // comment lines are skipped too.
            for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "start/sample.txt")))) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                act(activity, line);
                settle(activity, backend);
                print(line, activity);
            }
        }
    }

    /** One account with two venues, the first with an active and an inactive TV device, a banner and an uploaded image, a TV showing a code, waiting to be paired, and Discover posts. */
    private void seed(BackendServer backend) {
        // Account ids are the map keys and match the first constructor argument; the venues, posts
        // and comments below refer to owners 1, 2 and 3 by these ids.
        backend.getAccounts().put(1, new BackendServer.Account(1, "Aisha", "aisha", "aisha@masjid.example", "bismillah"));
        Venue first = BackendVenuesKt.getVenueBackend(backend).addVenue(1, "Masjid Al-Falah", "mosque");
        Venue second = BackendVenuesKt.getVenueBackend(backend).addVenue(1, "Surau Kecil", "surau");
        BackendSignageKt.getSignage(backend).registerTv("12345678");
        System.out.println("Account: user name aisha, password bismillah; venues " + first.name + " (id " + first.id + ") and "
                + second.name + " (id " + second.id + "); TV code 12345678");
        BackendVenuesKt.getVenueBackend(backend).addDevice(first.id, "Main hall TV");
        BackendVenuesKt.getVenueBackend(backend).addDevice(first.id, "Entrance TV").setActive(false);
        // Discover: posts by two authors, one with a header image, image blocks and comments.
        backend.getAccounts().put(2, new BackendServer.Account(2, "Ustaz Hamid", "hamid", "hamid@masjid.example", "hamid123"));
        backend.getAccounts().put(3, new BackendServer.Account(3, "Kak Rohani", "rohani", "rohani@masjid.example", "rohani123"));
        // The same generated picture fills all three image arguments of the first post.
        byte[] picture = png(64, 40, Color.rgb(0, 121, 107));
        unnamed.DiscoverBackend discover = unnamed.BackendDiscoverKt.getDiscover(backend);
        int talk = discover.addPost(2, "Ramadan talk after Tarawih", "Join us in the main hall.", picture, picture, picture);
        discover.addComment(talk, 1, "Aisha", "InsyaAllah, we will be there.", "2025-03-02");
        discover.addComment(talk, 2, "Ustaz Hamid", "Bring a friend.", "2025-03-03");
        discover.addPost(2, "Quran class for youth", "Every Saturday after Asr.", null);
        discover.addPost(3, "Iftar volunteers needed", "Help us prepare iftar for the jemaah.", null);
        // The banner layout is JSON text with one text element giving position, size and font
        // size, listed as text_0 in zOrder.
        backend.getCanvasBackend().addBanner(first.id, "Jumaat reminder", "{\"elements\": {\"texts\": [{\"text\": \"Jumaat 1:15 pm\", \"x\": 960, "
                + "\"y\": 300, \"width\": 1200, \"height\": 200, \"fontSize\": 140}], \"zOrder\": [\"text_0\"]}}");
        backend.getCanvasBackend().addUpload(first.id, "sky.png", png(320, 180, Color.rgb(40, 110, 170)));
    }

    /** A PNG of the size in one colour. */
    private static byte[] png(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private void act(MainActivity activity, String line) throws Exception {
        // The first word is the verb, and rest is everything after the single space that follows
        // it, or empty for a bare verb such as back. Example: click Sign in gives verb click and
        // rest Sign in.
        String verb = line.split(" ", 2)[0];
        String rest = line.length() > verb.length() ? line.substring(verb.length() + 1) : "";
        View root = activity.findViewById(android.R.id.content);
        switch (verb) {
            case "type": {
                // Splits at the first colon, so the label cannot contain one but the text can.
                // Example: type Email: a:b gives label Email and text a:b.
                String label = rest.substring(0, rest.indexOf(':'));
                String text = rest.substring(rest.indexOf(':') + 1).trim();
                // Fields are matched by their hint, not by what they already contain.
                EditText field = find(root, EditText.class, label);
                field.setText(text);
                break;
            }
            case "click": {
                // From the matched view, the climb goes up to the nearest clickable ancestor, as a
                // tap on a label inside a row would hit the row. If none is clickable, it stops at
                // the top view.
                View view = find(root, View.class, rest);
                while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                // As a tap: a disabled control takes no click.
                if (view.isEnabled()) view.performClick();
                else System.out.println("(" + rest + " is disabled)");
                break;
            }
            case "back":
                activity.onBackPressed();
                break;
            case "scan":
                // scan answers false when no QR preview is showing, and the script then fails.
                if (!QrScanner.scan(rest)) throw new IllegalStateException("No QR preview is shown.");
                break;
            case "page": {
                String call = rest.split(" ", 2)[0];
                // Math.min keeps substring in range when no argument follows, giving an empty one.
                // Example: X.setFlag true gives call X.setFlag and argument true, while a bare
                // X.go gives an empty argument.
                String argument = rest.substring(Math.min(rest.length(), call.length() + 1));
                // Text before the first dot is the interface name; a call with no dot throws from
                // substring.
                String name = call.substring(0, call.indexOf('.'));
                Object bridge = javascriptInterface(root, name);
                if (bridge == null) throw new IllegalStateException("No WebView on screen has the interface " + name + ".");
                Method method = null;
                // Only public one-argument methods marked @JavascriptInterface count, since those
                // are the ones a page script can reach; if several match, the last one listed
                // wins.
                for (Method m : bridge.getClass().getMethods()) {
                    if (m.getName().equals(call.substring(name.length() + 1)) && m.getParameterCount() == 1 && m.isAnnotationPresent(JavascriptInterface.class)) method = m;
                }
                if (method == null) throw new IllegalStateException(name + " has no page method " + call + " of one argument.");
                // A boolean parameter gets Boolean.parseBoolean of the argument, so anything other
                // than true (in any case) becomes false. Any other parameter type gets the string
                // as written.
                method.invoke(bridge, method.getParameterTypes()[0] == boolean.class ? (Object) Boolean.parseBoolean(argument) : argument);
                break;
            }
            case "shot": {
                // At least 1 by 1, since createBitmap rejects a zero size when the view has not
                // been laid out.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
                // Filled white first so transparent areas come out white in the PNG.
                bitmap.eraseColor(Color.WHITE);
                root.draw(new Canvas(bitmap));
                // rest is used as the file path as written, relative to the working directory.
                try (FileOutputStream out = new FileOutputStream(rest)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown action: " + line);
        }
    }

    /**
     * Runs the main looper until the app is not busy (see busy) and the screen then stays
     * the same for a while, firing page callbacks for each URL a WebView loads.
     */
    private void settle(MainActivity activity, BackendServer backend) throws InterruptedException {
        // A round counts as still when the screen text equals the previous round's and nothing is
        // busy. Six still rounds in a row end the wait, and 200 rounds, about 10 s of sleeps plus
        // idling, cap it.
        String last = null;
        int still = 0;
        for (int round = 0; round < 200 && still < 6; round++) {
            // Idling runs posted main-thread work first. The page callbacks fired next may post
            // more, which the following round picks up.
            shadowOf(Looper.getMainLooper()).idle();
            firePageCallbacks(activity.findViewById(android.R.id.content));
            String now = screen(activity.findViewById(android.R.id.content));
            still = now.equals(last) && !busy(backend) ? still + 1 : 0;
            last = now;
            // The pause gives background threads and the backend time to move on between rounds.
            Thread.sleep(50);
        }
    }

    /** True while the backend serves a request or one of the app's coroutine workers runs (not parked), as before a request is sent. */
    private static boolean busy(BackendServer backend) {
        if (backend.getInFlight().get() > 0) return true;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Parked workers are not RUNNABLE, so only workers that are actually running count as
            // busy.
            if (thread.getName().startsWith("DefaultDispatcher-worker") && thread.getState() == Thread.State.RUNNABLE) return true;
        }
        return false;
    }

    private void firePageCallbacks(View view) {
        if (view instanceof WebView) {
            WebView webView = (WebView) view;
            String url = shadowOf(webView).getLastLoadedUrl();
            WebViewClient client = shadowOf(webView).getWebViewClient();
            // Fires only for a URL this WebView has not been given yet, so repeated rounds do not
            // replay a page. Start and finish are fired back to back, as if the load completed at
            // once.
            if (url != null && client != null && !url.equals(firedUrls.get(webView))) {
                firedUrls.put(webView, url);
                client.onPageStarted(webView, url, null);
                client.onPageFinished(webView, url);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) firePageCallbacks(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The JavaScript interface added under the name to a WebView on screen, or null. */
    private static Object javascriptInterface(View view, String name) {
        // Hidden subtrees are skipped, so only a visible WebView answers; the first match in child
        // order wins.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof WebView) return shadowOf((WebView) view).getJavascriptInterface(name);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Object found = javascriptInterface(((ViewGroup) view).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    private static void print(String action, MainActivity activity) {
        System.out.println("== after: " + action);
        System.out.print(screen(activity.findViewById(android.R.id.content)));
    }

    private static String screen(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        // Hidden views and everything under them are left out of the text.
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText is checked before TextView because it is one; fields print as [hint: text].
        if (view instanceof EditText) {
            out.append("  [").append(((EditText) view).getHint()).append(": ").append(((EditText) view).getText()).append("]\n");
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are dropped, and text under any clickable ancestor is wrapped in
            // parentheses to mark it as tappable.
            if (text.length() > 0) out.append(clickable(view) ? "  (" + text + ")\n" : "  " + text + "\n");
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            // Reached only for an ImageView with a content description, which then prints like a
            // text.
            CharSequence description = view.getContentDescription();
            out.append(clickable(view) ? "  (" + description + ")\n" : "  " + description + "\n");
        } else if (view instanceof ProgressBar) {
            out.append("  ...loading\n");
        } else if (view instanceof WebView) {
            // A WebView prints the URL it last loaded, since its page content is not part of the
            // view tree.
            out.append("  <web page ").append(shadowOf((WebView) view).getLastLoadedUrl()).append(">\n");
        } else if (view instanceof ViewGroup) {
            // Only plain groups are descended, so a view matched by a branch above ends the walk
            // for its own subtree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) describe(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static boolean clickable(View view) {
        // Walks up the parents until one is clickable or the parent is no longer a View, as at the
        // view root.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) return true;
        }
        return false;
    }

    private static <T extends View> T find(View view, Class<T> type, String text) {
        // The lookahead splits only on a final space, # and digits. Save #2 gives Save and 2, so
        // it picks the second Save, while a text with # elsewhere stays whole.
        String[] nth = text.split(" #(?=\\d+$)"); // "<text> #n": the n-th view showing the text
        // The count lives in a one-element array so the recursive search can decrement it across
        // branches.
        T found = findOrNull(view, type, nth[0], new int[] {nth.length > 1 ? Integer.parseInt(nth[1]) : 1});
        if (found == null) throw new IllegalStateException("Nothing on screen reads \"" + text + "\".");
        return found;
    }

    /** The view of the type showing the text (a field's hint, a text, or an icon's description), the left[0]-th met. */
    private static <T extends View> T findOrNull(View view, Class<T> type, String text, int[] left) {
        // A hidden view and its whole subtree can never match.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(view)) {
            // Hint for fields, text for other TextViews, content description for everything else;
            // the comparison is exact and case-sensitive.
            CharSequence shown = view instanceof EditText ? ((EditText) view).getHint()
                    : view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
            // Only matches decrement the count, and the match that brings it to zero is returned,
            // in depth-first order with parents before children.
            if (shown != null && shown.toString().equals(text) && --left[0] == 0) return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findOrNull(((ViewGroup) view).getChildAt(i), type, text, left);
                if (found != null) return found;
            }
        }
        return null;
    }
}
