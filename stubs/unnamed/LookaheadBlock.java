// Stands in for a compiled Kotlin () -> Rect? lambda: the node's local rect of what to bring into view.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LookaheadBlock implements Function0<GeometryRect> {
    private final DeferredMeasureNode node;
    private final LookaheadScope childCoordinates;
    private final BoundsProvider boundsProvider;
    /** Which body of Compose's shared lambda class this is; 2 is the node's local rect. */
    public final int kind;

    public LookaheadBlock(DeferredMeasureNode node, LookaheadScope childCoordinates, BoundsProvider boundsProvider, int kind) {
        this.node = node;
        this.childCoordinates = childCoordinates;
        this.boundsProvider = boundsProvider;
        this.kind = kind;
    }

    @Override
    public GeometryRect invoke() {
        return DeferredMeasureNode.resolveLookahead(node, childCoordinates, boundsProvider);
    }
}
