// Stands in for Compose foundation's LazyLayoutMeasureScope: composes an item and measures its parts.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class MeasureScope extends UiMeasureScope {
    /** The layout node being measured. */
    public final LayoutScope node;

    protected MeasureScope(LayoutScope node) {
        this.node = node;
    }

    /** The measurables the item at index composes to. */
    protected abstract List<Measurable> subcompose(int index);

    /** Each measurable of the item at index, measured with the constraints. */
    public final List<Placeable> measure(int index, long constraints) {
        List<Placeable> placeables = new ArrayList<>();
        for (Measurable measurable : subcompose(index)) {
            placeables.add(measurable.measure(constraints));
        }
        return placeables;
    }
}
