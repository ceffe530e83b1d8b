/*
 * Checks RenderAction and ContentLambda in two ways. Each is invoked directly on a recording
 * UiComposer to see the force value it asks with, and shown in a HostView to see its output and
 * click handling. Recording accepts every shouldExecute call, so each body always runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestartLambdasTest {
    /** Records the force bit each body is asked to run with. */
    private static final class Recording extends UiComposer {
        final List<Integer> forced = new ArrayList<>();

        @Override
        public boolean shouldExecute(int force, boolean changed) {
            forced.add(force);
            return true;
        }
    }

    /**
     * Wraps a list as a one-argument ComposableFunction that stores each value it receives and
     * returns Unit.
     */
    private static ComposableFunction recorder(List<Object> into) {
        return new ComposableFunction() {
            @Override
            public Object invoke(Object value) {
                into.add(value);
                return Unit.INSTANCE;
            }
        };
    }

    @Test
    public void renderActionRunsTheRenderAgainWithBitZero() {
        List<Object> clicks = new ArrayList<>();
        // 0x10 goes in as the changed mask; with it the composer is asked once, with force 1.
        RenderAction action = new RenderAction("Main hall", "Ground floor", null, recorder(clicks), null, null, null, 0x10, 0);
        Recording composer = new Recording();
        action.invoke(composer, 0);
        assertEquals(List.of(1), composer.forced);

        HostView host = HostViews.show(action);
        assertEquals(List.of("Main hall", "Ground floor"), HostViews.texts(host));
        ((View) HostViews.text(host, "Main hall").getParent()).performClick();
        // Clicking the title's parent hands the title string itself to the click function.
        assertEquals(List.of("Main hall"), clicks);
    }

    @Test
    public void contentLambdaRunsDrawContentAgainWithBitZero() {
        List<Object> taps = new ArrayList<>();
        ActionBlock tap = new ActionBlock() {
            @Override
            public Object perform() {
                taps.add("tap");
                return Unit.INSTANCE;
            }
        };
        Recording composer = new Recording();
        // The same mask gives the same single force of 1; the copy shown below passes 0 instead.
        new ContentLambda(true, tap, 0x10).invoke(composer, 0);
        assertEquals(List.of(1), composer.forced);

        HostView host = HostViews.show(new ContentLambda(true, tap, 0));
        View tile = host.getChildAt(0);
        // The tile has a background, and performClick returns true only when a click listener ran,
        // which the recorded tap confirms.
        assertNotNull(tile.getBackground());
        assertTrue(tile.performClick());
        assertEquals(List.of("tap"), taps);
    }
}
