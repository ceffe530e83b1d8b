// Stands in for Compose UI's MeasurePolicy: measures the measurables and gives the result.
package unnamed;

import java.util.List;

public interface pn2 {
    z42 measure(a52 scope, List<? extends u42> measurables, long constraints);
}
