// Stands in for kotlin's Intrinsics (equality and lateinit checks) under the name the files use.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StringEquality {
    private StringEquality() {
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Kotlin's == on two strings. */
    public static boolean equalValues(String first, String second) {
        return areEqual(first, second);
    }

    /** The app's device settings screen, under the name the session screen calls it. */
    public static void DeviceSettingsScreen(MatrixDelegate repository, Venue venue, Composer composer, int changed) {
        SessionScreens.DeviceSettingsScreen(repository, venue, composer, changed);
    }
}
