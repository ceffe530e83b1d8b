// Stands in for kotlin.LazyThreadSafetyMode under the files' name for it.
package unnamed;

import kotlin.LazyThreadSafetyMode;

public final class LoadingMode {
    public static final LazyThreadSafetyMode NONE = LazyThreadSafetyMode.NONE;

    private LoadingMode() {
    }
}
