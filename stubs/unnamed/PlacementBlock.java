// Stands in for a compiled Kotlin placement lambda; kind 6 places its placeable at the origin.
package unnamed;

public final class PlacementBlock {
    public final Placeable placeable;
    public final int kind;

    public PlacementBlock(Placeable placeable, int kind) {
        this.placeable = placeable;
        this.kind = kind;
    }

    public void invoke(PlacementScope scope) {
        scope.placeRelative(placeable, 0, 0);
    }
}
