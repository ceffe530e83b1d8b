// Stands in for Compose's padding modifiers.
package unnamed;

public final class PaddingModifiers {
    private PaddingModifiers() {
    }

    public static UiModifier padding(Modifier modifier, float all) {
        return modifier.then("padding", all, all, all, all);
    }

    public static UiModifier padding(Modifier modifier, ContentPadding paddingValues) {
        return modifier.then("padding", paddingValues.start, paddingValues.top, paddingValues.end, paddingValues.bottom);
    }

    /** Start, top, end and bottom; bit i of defaults set means side i is left at 0. */
    public static UiModifier paddingParts(Modifier modifier, float start, float top, float end, float bottom, int defaults) {
        return modifier.then("padding", (defaults & 1) != 0 ? 0f : start, (defaults & 2) != 0 ? 0f : top,
                (defaults & 4) != 0 ? 0f : end, (defaults & 8) != 0 ? 0f : bottom);
    }

    /** Padding values with only the top given (bit 1 of defaults clear); the other sides are 0. */
    public static ContentPadding contentPadding(float top, int defaults) {
        return new ContentPadding(0f, (defaults & 2) != 0 ? 0f : top, 0f, 0f);
    }
}
