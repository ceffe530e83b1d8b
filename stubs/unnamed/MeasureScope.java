// Stands in for Compose foundation's LazyLayoutMeasureScope: composes an item and measures its parts.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class MeasureScope extends a52 {
    /** The layout node being measured. */
    public final LayoutScope node;

    protected MeasureScope(LayoutScope node) {
        this.node = node;
    }

    /** The measurables the item at index composes to. */
    protected abstract List<u42> subcompose(int index);

    /** Each measurable of the item at index, measured with the constraints. */
    public final List<no2> measure(int index, long constraints) {
        List<no2> placeables = new ArrayList<>();
        for (u42 measurable : subcompose(index)) {
            placeables.add(measurable.c(constraints));
        }
        return placeables;
    }
}
