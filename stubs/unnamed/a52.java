// Stands in for Compose UI's MeasureScope: layout (o0) makes the measure result.
package unnamed;

import java.util.Map;

public class a52 extends b12 {
    public final z42 o0(int width, int height, Map alignmentLines, sk placement) {
        return new z42(width, height, alignmentLines, placement);
    }
}
