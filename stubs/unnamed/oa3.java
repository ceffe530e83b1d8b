// Stands in for Compose's Updater under its short name.
package unnamed;

public final class oa3 {
    private oa3() {
    }

    public static void t(NodeSetter setter, l91 composer, Object value) {
        Updater.set(setter, composer, value);
    }

    public static void p(l91 composer, NodeInit init) {
        Updater.initNode(composer, init);
    }
}
