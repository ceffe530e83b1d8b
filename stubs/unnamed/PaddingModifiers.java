// Stands in for Compose's padding modifiers.
package unnamed;

public final class PaddingModifiers {
    private PaddingModifiers() {
    }

    public static Modifier padding(Modifier modifier, float all) {
        return modifier.then("padding", all, all, all, all);
    }

    /** Start, top, end and bottom; bit i of defaults set means side i is left at 0. */
    public static Modifier paddingParts(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return modifier.then("padding", (defaults & 1) != 0 ? 0f : start, (defaults & 2) != 0 ? 0f : top,
                (defaults & 4) != 0 ? 0f : end, (defaults & 8) != 0 ? 0f : bottom);
    }
}
