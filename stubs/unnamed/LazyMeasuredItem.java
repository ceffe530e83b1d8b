// Stands in for Compose foundation's measured lazy grid item: what the measurer gives each index.
package unnamed;

import java.util.List;

public final class LazyMeasuredItem {
    public final int index;
    public final Object key;
    /**
     * Taken as given; Compose's measured grid item instead works out its main-axis size as the
     * largest of its placeables' sizes.
     */
    public final int height;
    public final int span;
    public final ResolveContext layoutDirection;
    public final int mainAxisSpacing;
    public final int crossAxisSpacing;
    public final List placeables;
    public final long placementSpec;
    public final Object contentType;
    public final LazyItemPlacement placement;
    public final long constraints;
    public final int beforePadding;
    public final int afterPadding;

    public LazyMeasuredItem(int index, Object key, int height, int span, ResolveContext layoutDirection,
            int mainAxisSpacing, int crossAxisSpacing, List placeables, long placementSpec, Object contentType,
            LazyItemPlacement placement, long constraints, int beforePadding, int afterPadding) {
        this.index = index;
        this.key = key;
        this.height = height;
        this.span = span;
        this.layoutDirection = layoutDirection;
        this.mainAxisSpacing = mainAxisSpacing;
        this.crossAxisSpacing = crossAxisSpacing;
        this.placeables = placeables;
        this.placementSpec = placementSpec;
        this.contentType = contentType;
        this.placement = placement;
        this.constraints = constraints;
        this.beforePadding = beforePadding;
        this.afterPadding = afterPadding;
    }
}
