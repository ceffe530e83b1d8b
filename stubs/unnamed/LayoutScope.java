// Stands in for Compose UI's LayoutNode: its owner (null while detached) and layout direction.
package unnamed;

public class LayoutScope {
    public LayoutOwner owner;
    public ResolveContext layoutDirection = ResolveContext.Ltr;

    public ResolveContext getLayoutDirection() {
        return layoutDirection;
    }
}
