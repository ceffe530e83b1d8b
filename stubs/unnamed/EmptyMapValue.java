// Stands in for Kotlin's shared empty map (EmptyMap).
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyMapValue {
    public static final Map INSTANCE = Collections.emptyMap();

    private EmptyMapValue() {
    }
}
