// Stands in for kotlin.jvm.internal.Intrinsics under its renamed name.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class wm1 {
    private wm1() {
    }

    public static boolean h(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
