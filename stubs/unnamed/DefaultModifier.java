// Stands in for Compose's Modifier companion (the empty modifier) under another of the files' names.
package unnamed;

public final class DefaultModifier {
    public static final Modifier INSTANCE = Modifier.EMPTY;

    private DefaultModifier() {
    }
}
