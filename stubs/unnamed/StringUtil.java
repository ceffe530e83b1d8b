// Stands in for kotlin's text functions (StringsKt) under the name the files use.
package unnamed;

import kotlin.text.StringsKt;

public class StringUtil {
    protected StringUtil() {
    }

    /** True for an empty text or one of whitespace only. */
    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** True when text holds part, ignoring case when ignoreCase is set. */
    public static boolean containsIgnoreCase(CharSequence text, CharSequence part, boolean ignoreCase) {
        return StringsKt.contains(text, part, ignoreCase);
    }

    /** The text before the first delimiter, or all of it when there is none. */
    public static String cutAt(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }
}
