// Stands in for Kotlin's shared empty map under its short name.
package unnamed;

import java.util.Map;

public final class sx0 {
    public static final Map U = EmptyMapValue.INSTANCE;

    private sx0() {
    }
}
