// Stands in for kotlin's text functions under their short name: T is the blank check, j0 is trim.
package unnamed;

import kotlin.text.StringsKt;

public final class lg3 {
    private lg3() {
    }

    public static boolean T(CharSequence text) {
        return StringUtil.isBlank(text);
    }

    public static CharSequence j0(CharSequence text) {
        return StringsKt.trim(text);
    }
}
