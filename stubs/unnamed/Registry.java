// Stands in for the config registry: a source publishes config sets to the callbacks registered under it.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Registry {
    public static final Registry INSTANCE = new Registry();
    public final Callbacks callbacks = new Callbacks();

    private Registry() {
    }

    public static final class Callbacks {
        private final Map<ConfigSource, List<CallbackAdapter>> registered = new HashMap<>();
        private final Map<ConfigSource, ConfigSet> latest = new HashMap<>();

        /** A callback registered after a publish gets the latest set at once. */
        public void register(ConfigSource source, CallbackAdapter callback) {
            ConfigSet set;
            synchronized (this) {
                registered.computeIfAbsent(source, key -> new ArrayList<>()).add(callback);
                set = latest.get(source);
            }
            if (set != null) {
                callback.invoke(set);
            }
        }

        public void publish(ConfigSource source, ConfigSet set) {
            List<CallbackAdapter> targets;
            synchronized (this) {
                latest.put(source, set);
                targets = new ArrayList<>(registered.getOrDefault(source, List.of()));
            }
            for (CallbackAdapter callback : targets) {
                callback.invoke(set);
            }
        }
    }
}
