// Stands in for Compose's size modifiers (fillMaxSize, fillMaxWidth, height, size).
package unnamed;

public final class SizeModifiers {
    public static final Modifier INSTANCE = Modifier.EMPTY;
    /**
     * This is a fixed field here, while Compose's fillMaxSize takes a fraction that defaults to 1.
     */
    public static final FillModifier fillMaxSize = new FillModifier("fillMaxSize");
    public static final FillModifier fillMaxWidth = new FillModifier("fillMaxWidth");

    private SizeModifiers() {
    }

    public static UiModifier height(Modifier modifier, float height) {
        return modifier.then("height", height);
    }

    public static UiModifier size(Modifier modifier, float size) {
        return modifier.then("size", size);
    }
}
