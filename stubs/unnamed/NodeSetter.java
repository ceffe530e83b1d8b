// Stands in for Compose UI's node property setters: measure policy, locals, key hash, modifier.
package unnamed;

public final class NodeSetter {
    final String property;

    NodeSetter(String property) {
        this.property = property;
    }

    void apply(UiNode node, Object value) {
        switch (property) {
            case "measurePolicy":
                node.measurePolicy = (MeasurePolicy) value;
                break;
            case "modifier":
                node.modifier = (Modifier) value;
                break;
            default:
                node.props.put(property, value);
        }
    }
}
