// Stands in for Compose's Updater: sets a node property when it differs from what the node's slot held.
package unnamed;

import java.util.Objects;

public final class Updater {
    private Updater() {
    }

    public static void set(NodeSetter setter, Composer composer, Object value) {
        Object held = composer.rememberedValue();
        if (composer.inserting || !Objects.equals(held, value)) {
            composer.updateRememberedValue(value);
            setter.apply(composer.currentNode(), value);
        }
    }

    /** Runs the init once, when the node is made. */
    public static void initNode(Composer composer, NodeInit init) {
        if (composer.inserting) init.apply(composer.currentNode());
    }
}
