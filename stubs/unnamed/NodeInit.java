// Stands in for a Compose UI node's set-up on creation: marks the node created at its key hash.
package unnamed;

public final class NodeInit {
    void apply(UiNode node) {
        node.props.put("createdAt", node.get("compositeKeyHash"));
    }
}
