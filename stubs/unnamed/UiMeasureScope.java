// Stands in for Compose UI's MeasureScope: layout makes the measure result.
package unnamed;

import java.util.Map;

public class UiMeasureScope extends IntrinsicMeasureScope {
    public final MeasureResult layout(int width, int height, Map alignmentLines, PlacementBlock placement) {
        return new MeasureResult(width, height, alignmentLines, placement);
    }
}
