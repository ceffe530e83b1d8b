// Stands in for Compose's materializeModifier; the stand-in's modifiers need no composed parts, so it is the modifier.
package unnamed;

public final class ModifierFactory {
    private ModifierFactory() {
    }

    public static UiModifier materialize(Composer composer, Modifier modifier) {
        return modifier instanceof UiModifier ? (UiModifier) modifier : new UiModifier(modifier.outer, modifier.kind, modifier.values);
    }
}
