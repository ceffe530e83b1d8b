package unnamed;

import kotlin.math.MathKt;

public final class ComposeUtils {
    private ComposeUtils() {
    }

    /** Kotlin's roundToInt: half up, NaN rejected. */
    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }
}
