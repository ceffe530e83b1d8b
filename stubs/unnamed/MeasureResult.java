// Stands in for Compose UI's MeasureResult: size, alignment lines and the block placing the children.
package unnamed;

import java.util.Map;

public final class MeasureResult {
    public final int width;
    public final int height;
    public final Map alignmentLines;
    public final PlacementBlock placement;

    public MeasureResult(int width, int height, Map alignmentLines, PlacementBlock placement) {
        this.width = width;
        this.height = height;
        this.alignmentLines = alignmentLines;
        this.placement = placement;
    }

    public void placeChildren(PlacementScope scope) {
        placement.invoke(scope);
    }
}
