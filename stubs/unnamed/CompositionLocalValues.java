// Stands in for Compose's PersistentCompositionLocalMap: the composition locals provided at a point.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class CompositionLocalValues {
    final Map<RememberedStateFactory, RememberedState> values;

    public CompositionLocalValues(Map<RememberedStateFactory, RememberedState> values) {
        this.values = new HashMap<>(values);
    }
}
