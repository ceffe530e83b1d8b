// Stands in for Compose's ProvidedValue: a value offered for a composition local.
package unnamed;

public final class StateRequest {
    public final RememberedStateFactory local;
    /** The value provided. */
    public final Object key;
    /** Dynamic: kept in a mutable state. */
    public final boolean isNew;
    /** Provided explicitly, null included. */
    public final boolean allowSame;
    public final Object policy;

    public StateRequest(RememberedStateFactory local, Object key, boolean isNew, boolean allowSame, Object policy) {
        this.local = local;
        this.key = key;
        this.isNew = isNew;
        this.allowSame = allowSame;
        this.policy = policy;
    }

    public Object getValue() {
        return key;
    }
}
