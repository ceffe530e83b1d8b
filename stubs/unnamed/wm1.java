// Stands in for Kotlin's Intrinsics under its short name (equality).
package unnamed;

import java.util.Objects;

public final class wm1 {
    private wm1() {
    }

    public static boolean h(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
