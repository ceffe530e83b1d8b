/*
 * Builds measured lazy-layout items. createItem looks up an item's key and content type from the
 * provider, measures its placeables, and picks a main-axis size from the constraints. It packages
 * these with the spacing, placement spec and layout direction fixed at construction; measureScope
 * and density refer to the same scope.
 */
package unnamed;

import java.util.List;

public final class LazyItemMeasurer extends SubscriptionManager {
    public final MeasureScope measureScope;
    public final LazyLayoutInfo layoutInfo;
    public final int mainAxisSpacing;
    public final int crossAxisSpacing;
    public final long placementSpec;
    public final LazyItemProvider itemProvider;
    public final MeasureScope density;
    public final int scrollOffset;

    public LazyItemMeasurer(LazyItemProvider itemProvider, MeasureScope measureScope, int scrollOffset, LazyLayoutInfo layoutInfo, int mainAxisSpacing, int crossAxisSpacing, long placementSpec) {
        super(2);
        this.measureScope = measureScope;
        this.layoutInfo = layoutInfo;
        this.mainAxisSpacing = mainAxisSpacing;
        this.crossAxisSpacing = crossAxisSpacing;
        this.placementSpec = placementSpec;
        this.itemProvider = itemProvider;
        this.density = measureScope;
        this.scrollOffset = scrollOffset;
    }

    public final LazyMeasuredItem createItem(int index, long constraints, int beforePadding, int afterPadding, int span) {
        LazyItemProvider lazyItemProvider = this.itemProvider;
        Object key = lazyItemProvider.getKey(index);
        Object contentType = lazyItemProvider.delegate.getContentType(index);
        List list = getPlaceables(this.density, index, constraints);
        int y;
        // The size comes from the height constraint: a fixed height is used as it is, otherwise a
        // bounded height uses its maximum. For example, fixed 100 gives 100, and 0 to 200 gives
        // 200; an unbounded height is reported to Checks.fail.
        if (ConstraintsUtils.hasFixedHeight(constraints)) {
            y = ConstraintsUtils.fixedHeight(constraints);
        } else {
            if (!ConstraintsUtils.hasBoundedHeight(constraints)) {
                Checks.fail("does not have fixed height");
            }
            y = ConstraintsUtils.maxHeight(constraints);
        }
        ResolveContext layoutDirection = this.measureScope.node.getLayoutDirection();
        LazyItemPlacement lazyItemPlacement = this.layoutInfo.placement;
        return new LazyMeasuredItem(index, key, y, span, layoutDirection, this.mainAxisSpacing, this.crossAxisSpacing, list, this.placementSpec, contentType, lazyItemPlacement, constraints, beforePadding, afterPadding);
    }
}
