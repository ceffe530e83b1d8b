// Stands in for Compose UI's LayoutNode: one node of the tree that the host view shows as Android views.
package unnamed;

import android.view.View;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UiNode {
    /** layout, text, icon, button, progress, spacer, field, view. */
    public final String kind;
    public final Map<String, Object> props = new HashMap<>();
    public final List<UiNode> children = new ArrayList<>();
    public Modifier modifier = Modifier.EMPTY;
    public MeasurePolicy measurePolicy;
    /** The Android view showing this node, kept across recompositions. */
    View view;
    /** Its layout size in pixels, or MATCH_PARENT or WRAP_CONTENT. */
    int width, height;

    public UiNode(String kind) {
        this.kind = kind;
    }

    public Object get(String name) {
        return props.get(name);
    }
}
