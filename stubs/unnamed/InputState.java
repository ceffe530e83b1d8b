// Stands in for the input state a text field reads: enabled, focusable, read-only, pixel sizes and an animation run.
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface InputState {
    Object animate(Scope scope, ComposableContent content, ContinuationImpl continuation);

    boolean isEnabled();

    boolean isFocusable();

    boolean isReadOnly();

    float toPixels(float value);
}
