// Stands in for Compose UI's LayoutAwareModifierNode: told when its layout is placed.
package unnamed;

public interface MeasureDelegate {
    void onPlaced(PlacementScope placementScope);
}
