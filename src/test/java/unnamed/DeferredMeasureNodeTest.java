/*
 * Tests DeferredMeasureNode's static resolveLookahead and its measureDeferred call. The node and
 * its child node start detached. attachAndPlace marks both attached, gives the node coordinates
 * (10,10)-(110,110), and places it with width 100 and left-to-right direction. The child's scope
 * covers (30,40)-(80,90), and the bounds provider returns (0,0)-(50,50) relative to the child.
 * resolveLookahead should yield a rect only once every one of these steps has happened.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

public class DeferredMeasureNodeTest {
    private final DeferredMeasureNode node = new DeferredMeasureNode();
    private final HandlerBase childNode = new DeferredMeasureNode();
    private final LookaheadScope child = new LookaheadScope(childNode, new GeometryRect(30, 40, 80, 90));
    private final BoundsProvider bounds = () -> new GeometryRect(0, 0, 50, 50);

    /**
     * Sets every precondition that resolveLookahead checks: node attached, node coordinates,
     * placement, and child attached.
     */
    private void attachAndPlace() {
        node.isAttached = true;
        node.coordinates = new LookaheadScope(node, new GeometryRect(10, 10, 110, 110));
        childNode.isAttached = true;
        node.onPlaced(new PlacementScope(100, ResolveContext.Ltr));
    }

    @Test
    public void resolveLookaheadIsNullUntilAttachedAndPlaced() {
        assertNull(DeferredMeasureNode.resolveLookahead(node, child, bounds));
        node.isAttached = true;
        node.coordinates = new LookaheadScope(node, new GeometryRect(10, 10, 110, 110));
        assertNull(DeferredMeasureNode.resolveLookahead(node, child, bounds));
        node.onPlaced(new PlacementScope(100, ResolveContext.Ltr));
        assertNull(DeferredMeasureNode.resolveLookahead(node, child, bounds));
        childNode.isAttached = true;
        assertNull(DeferredMeasureNode.resolveLookahead(node, child, () -> null));
    }

    /**
     * The child's rect (30,40)-(80,90) minus the node's origin (10,10) gives (20,30)-(70,80).
     * Intersecting that with the provider's (0,0)-(50,50) leaves (20,30)-(50,50).
     */
    @Test
    public void resolveLookaheadIntersectsTheRectWithTheChildsLocalBounds() {
        attachAndPlace();
        // The child sits at (20, 30)-(70, 80) in the node.
        assertEquals(new GeometryRect(20, 30, 50, 50), DeferredMeasureNode.resolveLookahead(node, child, bounds));
    }

    @Test
    public void measureDeferredHandsTheCoordinatesAndRectToTheOwner() {
        attachAndPlace();
        Object[] seen = new Object[2];
        // The owner records the coordinates and evaluates the rect function it receives. It
        // returns Unit at once, so measureDeferred completes without suspending.
        node.modifierOwner = (coordinates, rect, continuation) -> {
            seen[0] = coordinates;
            seen[1] = rect.invoke();
            return kotlin.Unit.INSTANCE;
        };
        // A do-nothing caller with an empty context. frame wraps it so measureDeferred can be
        // called from Java with an explicit continuation argument.
        Continuation<Object> caller = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        };
        ContinuationImpl frame = new ContinuationImpl(caller) {
            @Override
            protected Object invokeSuspend(Object result) {
                return result;
            }
        };
        // The owner's Unit comes back directly, and the rect the owner saw is the same resolved
        // intersection.
        assertSame(kotlin.Unit.INSTANCE, node.measureDeferred(child, bounds, frame));
        assertSame(node.coordinates, seen[0]);
        assertEquals(new GeometryRect(20, 30, 50, 50), seen[1]);
    }
}
