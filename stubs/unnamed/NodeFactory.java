// Stands in for Compose UI's LayoutNode constructor.
package unnamed;

public final class NodeFactory extends UiFactoryLambda {
    NodeFactory() {
        super(0);
    }
}
