// Stands in for Compose foundation's lazy layout state as the item measurer reads it: the item placement.
package unnamed;

public final class LazyLayoutInfo {
    public final LazyItemPlacement placement;

    public LazyLayoutInfo(LazyItemPlacement placement) {
        this.placement = placement;
    }
}
