// Stands in for kotlin's Intrinsics.areEqual under another of the files' names.
package unnamed;

public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return wm1.h(first, second);
    }
}
