// Stands in for the input state a text field reads: enabled, focusable, read-only, pixel sizes and an animation run.
package unnamed;

public interface InputState {
    Object animate(Scope scope, ComposableContent content, Continuation2 continuation);

    boolean isEnabled();

    boolean isFocusable();

    boolean isReadOnly();

    float toPixels(float value);
}
