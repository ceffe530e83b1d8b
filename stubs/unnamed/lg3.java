// Stands in for kotlin's StringsKt under its short name: T is isBlank.
package unnamed;

import kotlin.text.StringsKt;

public final class lg3 {
    private lg3() {
    }

    public static boolean T(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
