/*
 * Decorates an InputState whose enabled and read-only flags come from derived states built over an
 * InputStateSource. Animation, focusability and pixel conversion are forwarded unchanged to the
 * wrapped delegate.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LazyInputState implements InputState {
    public final InputState delegate;
    public final ComputedState enabledLazy;
    public final ComputedState readOnlyLazy;

    public LazyInputState(InputState inputState, InputStateSource inputStateSource) {
        this.delegate = inputState;
        // Both derived states use the same source. Selector 0 feeds read-only and 1 feeds enabled.
        this.readOnlyLazy = StateFactory.derived(new LazyProvider(inputStateSource, 0));
        this.enabledLazy = StateFactory.derived(new LazyProvider(inputStateSource, 1));
    }

    @Override
    public final Object animate(Scope scope, ComposableContent composableContent, ContinuationImpl continuation2) {
        return this.delegate.animate(scope, composableContent, continuation2);
    }

    @Override
    public final boolean isEnabled() {
        // Reads the derived state on each call and unboxes it, so the flag follows whatever the
        // provider currently computes.
        return ((Boolean) this.enabledLazy.getValue()).booleanValue();
    }

    @Override
    public final boolean isFocusable() {
        return this.delegate.isFocusable();
    }

    @Override
    public final boolean isReadOnly() {
        return ((Boolean) this.readOnlyLazy.getValue()).booleanValue();
    }

    @Override
    public final float toPixels(float f) {
        return this.delegate.toPixels(f);
    }
}
