// Stands in for Compose foundation's BringIntoViewModifierNode: brings a child's rect into view.
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface LookaheadMeasurable {
    /** Suspends (returns COROUTINE_SUSPENDED) until the rect is in view, then gives Unit. */
    Object measureDeferred(LookaheadScope childCoordinates, BoundsProvider boundsProvider, ContinuationImpl continuation);
}
