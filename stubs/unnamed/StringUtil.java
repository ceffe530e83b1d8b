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
}
