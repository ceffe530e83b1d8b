// Stands in for Compose UI's Modifier.Node: one node of a modifier chain, attached with its layout coordinates.
package unnamed;

public abstract class HandlerBase {
    public boolean isAttached;
    /** Where the node's layout sits; set while attached. */
    public LookaheadScope coordinates;

    /** Compose's shouldAutoInvalidate: whether a change of the node invalidates its layout. */
    public boolean isEnabled() {
        return true;
    }
}
