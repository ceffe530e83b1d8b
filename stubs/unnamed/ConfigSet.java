// Stands in for a loaded set of config values, as a config source publishes it.
package unnamed;

import java.util.Map;

public final class ConfigSet {
    public final Map<String, String> values;

    public ConfigSet(Map<String, String> values) {
        this.values = values;
    }
}
