/*
 * Stores the arguments of one ComposeHelpers.render call and replays them each time it is invoked
 * with a composer. Invoking it returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class RenderAction implements ComposableContent {
    public final String label;
    public final String hint;
    public final Modifier style;
    public final ComposableFunction onClick;
    public final ComposableFunction onLongClick;
    public final ComposableFunction onFocus;
    public final ComposableFunction modifier;
    /**
     * These are the composer's bit masks for render. changedFlags is adjusted on every call, while
     * defaultFlags is passed through unchanged.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public RenderAction(String label, String hint, Modifier style, ComposableFunction onClick,
                        ComposableFunction onLongClick, ComposableFunction onFocus,
                        ComposableFunction modifier, int changedFlags, int defaultFlags) {
        this.label = label;
        this.hint = hint;
        this.style = style;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onFocus = onFocus;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;

        // Sets bit 0 of the stored changed flags and passes them through SaveIcon.updateFlags
        // before rendering. The second invoke argument is not read.
        int updatedChanged = SaveIcon.updateFlags(changedFlags | 1);
        ComposeHelpers.render(label, hint, style, onClick, onLongClick, onFocus, modifier, composer, updatedChanged, defaultFlags);

        return Unit.INSTANCE;
    }
}
