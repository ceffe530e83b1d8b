// Stands in for Compose UI's ComposeUiNode companion under its short name.
package unnamed;

public final class ld0 {
    public static final NodeFactory b = UiNodeSetters.constructor;
    public static final NodeSetter d = UiNodeSetters.setModifier;
    public static final NodeSetter e = UiNodeSetters.setCompositionLocals;
    public static final NodeSetter f = UiNodeSetters.setMeasurePolicy;
    public static final NodeSetter g = UiNodeSetters.setCompositeKeyHash;
    public static final NodeInit h = UiNodeSetters.onNodeCreated;

    private ld0() {
    }
}
