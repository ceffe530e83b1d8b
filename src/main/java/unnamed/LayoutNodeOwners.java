/*
 * Holds a shared Density and getOwner, which returns a layout scope's owner or throws the
 * exception built by Preconditions.illegalState when there is none.
 */
package unnamed;

public abstract class LayoutNodeOwners {
    public static final Density emptyDensity = ResourceKeys.density();

    public static final LayoutOwner getOwner(LayoutScope layoutScope) {
        LayoutOwner layoutOwner = layoutScope.owner;
        if (layoutOwner != null) {
            return layoutOwner;
        }
        throw Preconditions.illegalState("LayoutNode should be attached to an owner");
    }
}
