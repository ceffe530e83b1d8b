// Stands in for Compose's materializeModifier under its short name.
package unnamed;

public final class ea {
    private ea() {
    }

    public static o72 v(l91 composer, o72 modifier) {
        return (o72) ModifierFactory.materialize(composer, modifier);
    }
}
