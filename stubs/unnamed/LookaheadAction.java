// Stands in for a compiled Kotlin suspend block: hands the node's coordinates and rect on to its owner.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LookaheadAction implements Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> {
    private final DeferredMeasureNode node;
    private final LookaheadBlock rect;

    /** The scope and bounds are those the rect block resolves; completion is unused (Compose's lambda frame). */
    public LookaheadAction(DeferredMeasureNode node, LookaheadScope childCoordinates, BoundsProvider boundsProvider,
            LookaheadBlock rect, Continuation<?> completion) {
        this.node = node;
        this.rect = rect;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super kotlin.Unit> continuation) {
        ModifierOwner owner = node.modifierOwner;
        if (owner == null) {
            return kotlin.Unit.INSTANCE;
        }
        return owner.bringIntoView(LayoutUtils.lookaheadDelegate(node), rect, continuation);
    }
}
