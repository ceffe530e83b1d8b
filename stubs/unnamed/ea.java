// Stands in for Compose's materializeModifier under its short name.
package unnamed;

public final class ea {
    private ea() {
    }

    public static UiModifier v(l91 composer, UiModifier modifier) {
        return ModifierFactory.materialize(composer, modifier);
    }
}
