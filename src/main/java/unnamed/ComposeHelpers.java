package unnamed;

import android.view.Gravity;

/** A labelled item of a list. */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /**
     * The label over its hint (when one is given), in the style modifier as the modifier function
     * returns it; a tap gives the label to onClick, a long press to onLongClick, focus changes go to
     * onFocus. Restarts through RenderAction.
     */
    public static void render(String label, String hint, Modifier style, ComposableFunction onClick, ComposableFunction onLongClick,
                              ComposableFunction onFocus, ComposableFunction modifier, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(0x7f06);
        if (!composer.shouldExecute(changed & 1, (changed & 0x5b) != 0x12)) {
            composer.skipToGroupEnd();
        } else {
            UiNode node = composer.startNode(0x7f07, "layout");
            node.measurePolicy = new MeasurePolicy(MeasurePolicy.COLUMN, Gravity.START);
            Modifier base = style == null ? Modifier.EMPTY : style;
            node.modifier = modifier == null ? base : (Modifier) modifier.invoke(base);
            node.props.put("onClick", onClick == null ? null : new LabelAction(onClick, label));
            node.props.put("onLongClick", onLongClick == null ? null : new LabelAction(onLongClick, label));
            node.props.put("onFocus", onFocus);
            TextFunctions.text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            if (hint != null) {
                long muted = ((ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme)).onSurfaceVariant;
                TextFunctions.text(hint, null, muted, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            }
            composer.end(true);
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RenderAction(label, hint, style, onClick, onLongClick, onFocus, modifier, changed, defaults);
        }
    }

    /** Hands the label to a callback. */
    static final class LabelAction implements ActionBlock {
        final ComposableFunction callback;
        final String label;

        LabelAction(ComposableFunction callback, String label) {
            this.callback = callback;
            this.label = label;
        }

        @Override
        public Object perform() {
            return callback.invoke(label);
        }
    }
}
