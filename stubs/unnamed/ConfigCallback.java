// Stands in for the app's config callback (number id of its lambda group): it keeps the delivered set in ConfigHolder.
package unnamed;

public final class ConfigCallback {
    public final int id;

    public ConfigCallback(int id) {
        this.id = id;
    }

    public void accept(ConfigSet set) {
        ConfigHolder.all = set;
    }
}
