// Stands in for Compose's size modifiers (fillMaxSize, fillMaxWidth, height, size).
package unnamed;

public final class SizeModifiers {
    public static final Modifier INSTANCE = Modifier.EMPTY;
    public static final Modifier fillMaxSize = Modifier.EMPTY.then("fillMaxSize");
    public static final Modifier fillMaxWidth = Modifier.EMPTY.then("fillMaxWidth");

    private SizeModifiers() {
    }

    public static Modifier height(Modifier modifier, float height) {
        return modifier.then("height", height);
    }

    public static Modifier size(Modifier modifier, float size) {
        return modifier.then("size", size);
    }
}
