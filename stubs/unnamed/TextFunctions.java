// Stands in for Material 3's Text composable: a text node.
package unnamed;

public final class TextFunctions {
    static final int KEY = 0x7e01;

    private TextFunctions() {
    }

    /** Bit i of defaults set leaves parameter i at its default: 1 modifier, 2 color, 17 style. */
    public static void text(String text, Modifier modifier, long color, long fontSize, Object fontStyle, long letterSpacing,
                            TextAlignValue textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
                            TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        UiNode node = composer.startNode(KEY, "text");
        node.props.put("text", text);
        node.modifier = (defaults & 2) != 0 || modifier == null ? Modifier.EMPTY : modifier;
        // Compose defaults to Color.Unspecified (16L) and LocalTextStyle.current, but this stub
        // records 0 and null and ignores the font, spacing, line, wrap and overflow arguments.
        node.props.put("color", (defaults & 4) != 0 ? 0L : color);
        node.props.put("style", (defaults & 0x20000) != 0 ? null : style);
        node.props.put("align", textAlign == null ? 0 : textAlign.value);
        composer.end(true);
    }

    public static void Text(String text, Modifier modifier, long color, long fontSize, Object fontStyle, long letterSpacing,
                            TextAlignValue textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
                            TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        text(text, modifier, color, fontSize, fontStyle, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
