// Stands in for Compose UI's LayoutNode constructor.
package unnamed;

public final class NodeFactory extends ie0 {
    NodeFactory() {
        super(0);
    }
}
