// Stands in for Kotlin's Intrinsics helpers under their shortened name.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class wm1 {
    private wm1() {
    }

    /** Null-safe equality. */
    public static boolean h(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
