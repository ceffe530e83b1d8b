/*
 * Checks how ProvidableLocal.updateState picks or reuses a RememberedState holder for a
 * StateRequest, and that values provided on a HostView's composer reach rendered content.
 * updateState takes the request and the previous holder, or null on first use. The last test
 * renders MessageButtonFunction index 7 under a provided colour scheme and reads the label's
 * colour.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RememberedStateFactoryTest {
    private final ProvidableLocal local = new ProvidableLocal(false, null);

    private StateRequest request(Object value, boolean isNew, boolean allowSame) {
        // Every request names the same local and leaves the last argument null; only the value,
        // isNew and allowSame vary between cases.
        return new StateRequest(local, value, isNew, allowSame, null);
    }

    @Test
    public void mutableHoldersTakeNewRequestsOnly() {
        // With isNew set and no previous holder, a MutableRememberedState is made. A second isNew
        // request updates that same holder in place, from a to b.
        MutableRememberedState mutable = (MutableRememberedState) local.updateState(request("a", true, false), null);
        assertEquals("a", mutable.readValue());
        assertSame(mutable, local.updateState(request("b", true, false), mutable));
        assertEquals("b", mutable.state.getValue());
        // Without isNew but with allowSame, the mutable holder is swapped for an immutable one
        // holding c.
        RememberedState replaced = local.updateState(request("c", false, true), mutable);
        assertTrue(replaced instanceof ImmutableRememberedState);
        assertEquals("c", replaced.readValue());
    }

    @Test
    public void immutableHoldersAreKeptForAnEqualValueWithKeyOrAllowSame() {
        RememberedState held = local.updateState(request("a", false, false), null);
        // An equal but distinct string keeps the old immutable holder. A different value makes a
        // new holder, and isNew turns it into a mutable one.
        assertSame(held, local.updateState(request(new String("a"), false, false), held));
        assertNotSame(held, local.updateState(request("b", false, false), held));
        assertTrue(local.updateState(request("a", true, false), held) instanceof MutableRememberedState);
        // With a null value, the holder is kept only when allowSame is set; otherwise each call
        // makes a new holder.
        RememberedState nothing = local.updateState(request(null, false, false), null);
        assertNotSame(nothing, local.updateState(request(null, false, false), nothing));
        assertSame(nothing, local.updateState(request(null, false, true), nothing));
        // A RememberedMarker as the previous holder is replaced even with allowSame set.
        RememberedMarker computed = new RememberedMarker(null);
        assertNotSame(computed, local.updateState(request("a", false, true), computed));
    }

    @Test
    public void providedLocalsReachTheContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HostView host = new HostView(activity);
        // The scheme is provided before setContent, and the Sign out label of index 7 must carry
        // the colour passed to ColorScheme.color.
        host.composer.provide(ColorSchemeKt.LocalColorScheme, new ColorScheme(0L, ColorScheme.color(0xFF0000FF)));
        host.setContent(new MessageButtonFunctionContent(7));
        // LocalContext resolves to the activity the HostView was built with.
        assertSame(activity, host.composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
        assertEquals(0xFF0000FF, HostViews.text(host, "Sign out").getCurrentTextColor());
    }

    private static final class MessageButtonFunctionContent implements ComposableContent {
        private final MessageButtonFunction function;

        MessageButtonFunctionContent(int index) {
            function = new MessageButtonFunction(index);
        }

        @Override
        public Object invoke(Object composer, Object changed) {
            // The incoming changed value is not passed on: the function gets null first, the
            // composer, and 0.
            return function.invoke(null, composer, 0);
        }
    }
}
