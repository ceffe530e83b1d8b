/*
 * A modifier node that records when it has been placed and, on request, intersects a provided
 * rectangle with the rectangle its lookahead delegate measures against a scope. onPlaced sets
 * hasMeasured, resolveLookahead gives no answer before that, and measureDeferred runs the lookup
 * inside a suspending action.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeferredMeasureNode extends HandlerBase implements LookaheadMeasurable, MeasureDelegate {
    public ModifierOwner modifierOwner;
    public boolean hasMeasured;

    /**
     * Returns null when this node is detached or not yet placed, when the scope's node is
     * detached, or when boundsProvider yields null. Otherwise it returns the provided rectangle
     * intersected with the delegate's rectangle measured against the scope.
     */
    public static final GeometryRect resolveLookahead(DeferredMeasureNode node, LookaheadScope lookaheadScope, BoundsProvider boundsProvider) {
        if (!node.isAttached || !node.hasMeasured) {
            return null;
        }
        LookaheadScope lookaheadDelegate = LayoutUtils.lookaheadDelegate(node);
        if (!lookaheadScope.getNode().isAttached) {
            lookaheadScope = null;
        }
        if (lookaheadScope == null) {
            return null;
        }
        GeometryRect rect2 = (GeometryRect) boundsProvider.get();
        if (rect2 != null) {
            return rect2.intersect(lookaheadDelegate.measure(lookaheadScope, false).getRect());
        }
        return null;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final Object measureDeferred(LookaheadScope lookaheadScope, BoundsProvider rectCalculator, ContinuationImpl continuation) {
        LookaheadBlock lookaheadBlock = new LookaheadBlock(this, lookaheadScope, rectCalculator, 2);
        Object runSuspending = SuspendHelpers.runSuspending(new LookaheadAction(this, lookaheadScope, rectCalculator, lookaheadBlock, null), continuation);
        // If the action suspended, the marker is returned unchanged so the caller suspends too;
        // otherwise the work is done and Unit is the result.
        if (runSuspending == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return runSuspending;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onPlaced(PlacementScope placementScope) {
        this.hasMeasured = true;
    }
}
