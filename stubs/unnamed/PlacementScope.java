// Stands in for Compose UI's Placeable.PlacementScope: places placeables in a parent of some width and direction.
package unnamed;

public class PlacementScope {
    public final int parentWidth;
    public final ResolveContext layoutDirection;

    public PlacementScope(int parentWidth, ResolveContext layoutDirection) {
        this.parentWidth = parentWidth;
        this.layoutDirection = layoutDirection;
    }

    /** Places at x from the start edge: mirrored in a right-to-left layout. */
    public void placeRelative(Placeable placeable, int x, int y) {
        placeable.x = layoutDirection == ResolveContext.Rtl ? parentWidth - placeable.width - x : x;
        placeable.y = y;
    }
}
