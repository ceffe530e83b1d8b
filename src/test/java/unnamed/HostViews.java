/*
 * Launches a bare Activity through Robolectric, sets composable content on it via HostView, and
 * searches the resulting Android view tree. all walks the tree depth first, parent before
 * children, and texts, views and text all filter that list, so their results follow tree order.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function3;
import org.robolectric.Robolectric;

/** Shows composable content in a plain activity through the host view, and reads its views. */
final class HostViews {
    private HostViews() {
    }

    static HostView show(ComposableContent content) {
        // setup() takes the activity through its creation lifecycle before content is set.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return HostView.setContent(activity, content);
    }

    /** A Function3<Object, Object, Object, Object> body (scope, composer, changed) as root content. */
    static HostView show(Function3<Object, Object, Object, Object> body) {
        return show(new ComposableContent() {
            @Override
            public Object invoke(Object composer, Object changed) {
                // The outer scope is passed as null and the changed flags as 0, whatever value
                // arrives in changed.
                return body.invoke(null, composer, 0);
            }
        });
    }

    /** Every view of the tree under root, root first. */
    static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : all(root)) {
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (View v : all(root)) {
            if (type.isInstance(v)) out.add(type.cast(v));
        }
        return out;
    }

    static TextView text(View root, String text) {
        for (TextView v : views(root, TextView.class)) {
            if (v.getText().toString().equals(text)) return v;
        }
        // The failure lists every text in the tree to show what was there.
        throw new AssertionError("no text " + text + " in " + texts(root));
    }
}
