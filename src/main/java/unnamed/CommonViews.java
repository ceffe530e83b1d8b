package unnamed;

import android.view.Gravity;

/** Shared screens: loading and empty states. */
public final class CommonViews {
    private CommonViews() {
    }

    /** A progress indicator centred in the space given; bit 0 of defaults fills the space. */
    public static void LoadingIndicator(Modifier modifier, Composer composer, int changed, int defaults) {
        UiNode node = composer.startNode(0x7f02, "layout");
        node.measurePolicy = new MeasurePolicy(MeasurePolicy.BOX, Gravity.CENTER);
        node.modifier = (defaults & 1) != 0 || modifier == null ? SizeModifiers.fillMaxSize : modifier;
        ProgressIndicators.circular(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63);
        composer.end(true);
    }

    /** A centred title and, below it, a message in the muted colour; bit 2 of defaults fills the space. */
    public static void EmptyState(String title, String message, Modifier modifier, Composer composer, int changed, int defaults) {
        UiNode node = composer.startNode(0x7f03, "layout");
        node.measurePolicy = new MeasurePolicy(MeasurePolicy.COLUMN, Gravity.CENTER);
        node.modifier = PaddingModifiers.padding((defaults & 4) != 0 || modifier == null ? SizeModifiers.fillMaxSize : modifier, 24.0f);
        TextFunctions.text(title, null, 0L, 0L, null, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 262078);
        long muted = ((ColorScheme) composer.consume(ColorSchemeKt.LocalColorScheme)).onSurfaceVariant;
        TextFunctions.text(message, null, muted, 0L, null, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 262074);
        composer.end(true);
    }
}
