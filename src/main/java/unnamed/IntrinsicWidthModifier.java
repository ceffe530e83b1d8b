/*
 * Layout modifier that measures its child at a fixed width equal to the child's min or max
 * intrinsic width, as intrinsicType chooses. That width is queried at the incoming max height.
 * With matchParentWidth, the fixed constraints are first combined with the incoming ones. Its own
 * intrinsic width answers make the same min or max choice, and intrinsic heights are passed
 * through unchanged.
 */
package unnamed;

import kotlin.collections.MapsKt;

public final class IntrinsicWidthModifier extends HandlerBase implements LayoutModifierNode {
    public boolean matchParentWidth;
    public IntrinsicSize intrinsicType;

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope scope, Measurable measurable, int size) {
        return measurable.minIntrinsicHeight(size);
    }

    @Override
    public final MeasureResult measure(UiMeasureScope measureScope, Measurable measurable, long constraints) {
        // Min uses minIntrinsicWidth. Every other intrinsicType uses maxIntrinsicWidth.
        int width = (this.intrinsicType == IntrinsicSize.Min) ? measurable.minIntrinsicWidth(ConstraintsUtils.maxHeight(constraints)) : measurable.maxIntrinsicWidth(ConstraintsUtils.maxHeight(constraints));
        // A negative intrinsic width is raised to 0 before it is used as a constraint.
        if (width < 0) {
            width = 0;
        }
        if (width < 0) {
            Checks.fail("width must be >= 0");
        }
        // Minimum and maximum width are both the chosen width, and height is left free. Example:
        // width 120 forces the child to exactly 120 px wide at any height.
        long fixedConstraints = ConstraintsUtils.create(width, width, 0, Integer.MAX_VALUE);
        if (this.matchParentWidth) {
            fixedConstraints = ConstraintsUtils.constrain(constraints, fixedConstraints);
        }
        final Placeable placeable = measurable.measure(fixedConstraints);
        int placeableWidth = placeable.width;
        int placeableHeight = placeable.height;
        // The layout takes exactly the placeable's size and reports no alignment lines.
        PlacementBlock placement = new PlacementBlock(placeable, 6);
        return measureScope.layout(placeableWidth, placeableHeight, MapsKt.emptyMap(), placement);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope scope, Measurable measurable, int size) {
        return measurable.maxIntrinsicHeight(size);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope scope, Measurable measurable, int size) {
        // Uses the same choice as measure, so these intrinsic queries match the measured width.
        return (this.intrinsicType == IntrinsicSize.Min) ? measurable.minIntrinsicWidth(size) : measurable.maxIntrinsicWidth(size);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope scope, Measurable measurable, int size) {
        return (this.intrinsicType == IntrinsicSize.Min) ? measurable.minIntrinsicWidth(size) : measurable.maxIntrinsicWidth(size);
    }
}
