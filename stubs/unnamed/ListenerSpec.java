// Stands in for the Play verification library's tagged logger.
package unnamed;

public final class ListenerSpec {
    public final int kind;
    public final String tag;

    public ListenerSpec(int kind, String tag) {
        this.kind = kind;
        this.tag = tag;
    }
}
