// Stands in for the short name of Compose's composition local map.
package unnamed;

import java.util.Map;

public class mn2 extends CompositionLocalValues {
    public mn2(Map<RememberedStateFactory, RememberedState> values) {
        super(values);
    }
}
