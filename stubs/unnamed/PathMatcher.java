// Stands in for kotlin's String.endsWith(suffix, ignoreCase) under the name the URL rules use.
package unnamed;

import kotlin.text.StringsKt;

public final class PathMatcher {
    private PathMatcher() {
    }

    public static boolean matches(String path, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(path, suffix, ignoreCase);
    }
}
