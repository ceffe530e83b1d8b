// Stands in for Compose's Modifier companion: the empty modifier.
package unnamed;

public final class ModifierRoot extends UiModifier {
    public static final ModifierRoot INSTANCE = new ModifierRoot();

    private ModifierRoot() {
        super(null, null);
    }
}
