// Stands in for Compose UI's ComposeUiNode companion: the node constructor and setters.
package unnamed;

public final class UiNodeSetters {
    public static final NodeFactory constructor = new NodeFactory();
    public static final NodeSetter setMeasurePolicy = new NodeSetter("measurePolicy");
    public static final NodeSetter setCompositionLocals = new NodeSetter("compositionLocals");
    public static final NodeSetter setCompositeKeyHash = new NodeSetter("compositeKeyHash");
    public static final NodeSetter setModifier = new NodeSetter("modifier");
    public static final NodeInit onNodeCreated = new NodeInit();

    private UiNodeSetters() {
    }
}
