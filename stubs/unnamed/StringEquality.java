// Stands in for Kotlin's Intrinsics.areEqual, null-safe equality.
package unnamed;

import java.util.Objects;

public final class StringEquality {
    private StringEquality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
