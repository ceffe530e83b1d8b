// Stands in for the config source of this process, the key callbacks register under.
package unnamed;

public final class ConfigSource {
    private static final ConfigSource PROCESS = new ConfigSource();

    private ConfigSource() {
    }

    public static ConfigSource get() {
        return PROCESS;
    }
}
