// Stands in for Material 3's Text composable under its short name.
package unnamed;

public final class mo3 {
    private mo3() {
    }

    public static void b(String text, Modifier modifier, long color, long fontSize, Object fontStyle, long letterSpacing,
                         TextAlignValue textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
                         TextStyle style, l91 composer, int changed, int changed1, int defaults) {
        TextFunctions.text(text, modifier, color, fontSize, fontStyle, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
