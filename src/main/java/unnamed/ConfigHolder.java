/*
 * Holds a process-wide ConfigSet in a volatile field and registers a callback for the current
 * config source when the class initializes.
 */
package unnamed;

import androidx.annotation.NonNull;

public abstract class ConfigHolder {

  public static volatile ConfigSet all;

  static {
    Registry registry = Registry.INSTANCE;
    ConfigSource source = ConfigSource.get();
    ConfigCallback callback = new ConfigCallback(5);
    registry.callbacks.register(source, new CallbackAdapter(1, callback));
  }

  @NonNull
  public static final ConfigSet getAll() {
    ConfigSet all = ConfigHolder.all;
    if (all == null) {
      StringEquality.throwUninitialized("all");
      throw null;
    }
    return all;
  }
}
