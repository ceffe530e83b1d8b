/*
 * Checks that LazyInputState reads the read-only and enabled flags from its InputStateSource on
 * every call, while focus, pixel conversion and animate go to the wrapped InputState. Each wrapped
 * answer differs from what the source gives, so the assertions show which side answered.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LazyInputStateTest {
    /**
     * Mutable flags, changed after the state is built to show they are read live.
     */
    static final class Flags implements InputStateSource {
        boolean readOnly;
        boolean enabled;

        @Override
        public boolean isReadOnly() {
            return readOnly;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }
    }

    /** Answers the opposite flags from the source, so a forwarded flag shows. */
    static final class Wrapped implements InputState {
        @Override
        public Object animate(Scope scope, ComposableContent content, ContinuationImpl continuation) {
            return content;
        }

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public boolean isFocusable() {
            return true;
        }

        @Override
        public boolean isReadOnly() {
            return true;
        }

        @Override
        public float toPixels(float value) {
            // Tripling makes the delegation visible: 2f becomes 6f.
            return value * 3f;
        }
    }

    @Test
    public void flagsComeFromTheSourceAndTheRestFromTheWrappedState() {
        Flags flags = new Flags();
        flags.enabled = true;
        LazyInputState state = new LazyInputState(new Wrapped(), flags);
        assertTrue(state.isEnabled());
        assertFalse(state.isReadOnly());
        // Flipping the flags after construction shows they are not cached.
        flags.enabled = false;
        flags.readOnly = true;
        assertFalse(state.isEnabled());
        assertTrue(state.isReadOnly());
        assertTrue(state.isFocusable());
        assertEquals(6f, state.toPixels(2f), 0f);
        ComposableContent content = new ComposableContent() {
        };
        // Wrapped returns the content it received, so getting the same object back shows animate
        // was forwarded.
        assertSame(content, state.animate(null, content, null));
    }
}
