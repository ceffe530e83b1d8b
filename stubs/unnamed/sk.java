// Stands in for a compiled Kotlin placement lambda; kind 6 places its placeable at the origin.
package unnamed;

public final class sk {
    public final no2 placeable;
    public final int kind;

    public sk(no2 placeable, int kind) {
        this.placeable = placeable;
        this.kind = kind;
    }

    public void invoke(PlacementScope scope) {
        scope.placeRelative(placeable, 0, 0);
    }
}
