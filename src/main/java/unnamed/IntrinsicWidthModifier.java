package unnamed;

import kotlin.collections.MapsKt;

/**
 * Pins the child's width to one of its intrinsic widths, chosen by intrinsicType. With
 * matchParentWidth set, the incoming constraints also apply.
 */
public final class IntrinsicWidthModifier extends n72 implements ps1 {
    public boolean matchParentWidth;
    public qm1 intrinsicType;

    @Override
    public final int E(b12 scope, u42 measurable, int size) {
        return measurable.Z(size);
    }

    @Override
    public final z42 e(a52 measureScope, u42 measurable, long constraints) {
        // Min uses S. Every other intrinsicType uses X.
        int width = (this.intrinsicType == qm1.Min) ? measurable.S(kf0.h(constraints)) : measurable.X(kf0.h(constraints));
        if (width < 0) {
            width = 0;
        }
        if (width < 0) {
            Checks.fail("width must be >= 0");
        }
        // Min and max width are both this value. The other pair runs from 0 to Integer.MAX_VALUE.
        long fixedConstraints = lf0.h(width, width, 0, Integer.MAX_VALUE);
        if (this.matchParentWidth) {
            fixedConstraints = lf0.e(constraints, fixedConstraints);
        }
        final no2 placeable = measurable.c(fixedConstraints);
        int placeableWidth = placeable.U;
        int placeableHeight = placeable.V;
        sk placement = new sk(placeable, 6);
        return measureScope.o0(placeableWidth, placeableHeight, MapsKt.emptyMap(), placement);
    }

    @Override
    public final int q(b12 scope, u42 measurable, int size) {
        return measurable.f(size);
    }

    @Override
    public final int h(b12 scope, u42 measurable, int size) {
        // Uses the same choice as e, so these intrinsic queries match the measured width.
        return (this.intrinsicType == qm1.Min) ? measurable.S(size) : measurable.X(size);
    }

    @Override
    public final int V(b12 scope, u42 measurable, int size) {
        return (this.intrinsicType == qm1.Min) ? measurable.S(size) : measurable.X(size);
    }
}
