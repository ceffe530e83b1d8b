// Stands in for library helpers inlined into the screens: Compose's key-hash setter with the node's init, and Kotlin's string concatenation.
package unnamed;

public final class InlinedHelpers {
    private InlinedHelpers() {
    }

    /** Sets the node's composite key hash, then runs its init once when the node is made. */
    public static void setCompositeKeyHash(int keyHash, Composer composer, NodeSetter setKeyHash, Composer initComposer, NodeInit onCreated) {
        Updater.set(setKeyHash, composer, keyHash);
        Updater.initNode(initComposer, onCreated);
    }

    public static StringBuilder stringBuilderOf(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) builder.append(part);
        return builder;
    }
}
