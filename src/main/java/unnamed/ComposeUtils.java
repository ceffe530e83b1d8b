/*
 * drawContent composes a 48-unit square box inside a restart group and stores its arguments so
 * that the group can be composed again. roundToInt wraps the Kotlin helper, and the last three
 * methods pass their arguments unchanged to SessionScreens.
 */
package unnamed;

import android.view.Gravity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

/** Shared composables of the canvas editor, and small helpers. */
public final class ComposeUtils {
    private ComposeUtils() {
    }

    /** A tappable tile, outlined when showBorder; a tap runs the action. Restarts through ContentLambda. */
    public static void drawContent(boolean showBorder, ActionBlock content, Composer composer, int changed) {
        composer.startRestartGroup(0x7f04);
        // Bit 0 of changed is the force flag; with it clear and bits 1 and 4 set, the masked value
        // is exactly 0x12, so the composer may skip the body.
        if (!composer.shouldExecute(changed & 1, (changed & 0x13) != 0x12)) {
            composer.skipToGroupEnd();
        } else {
            UiNode node = composer.startNode(0x7f05, "layout");
            node.measurePolicy = new MeasurePolicy(MeasurePolicy.BOX, Gravity.CENTER);
            node.modifier = SizeModifiers.size(Modifier.EMPTY, 48.0f);
            node.props.put("border", showBorder);
            node.props.put("onClick", content);
            composer.end(true);
        }
        // The scope may be null; when it is present, it gets a ContentLambda holding the same
        // showBorder, content and changed, which are used to compose the tile again.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ContentLambda(showBorder, content, changed);
        }
    }

    /** Kotlin's roundToInt: half up, NaN rejected. */
    public static int roundToInt(float value) {
        return MathKt.roundToInt(value);
    }

    public static void NoVenueContent(Function0 onBack, Composer composer, int changed) {
        SessionScreens.NoVenueContent(onBack, composer, changed);
    }

    public static void VenueListSection(java.util.List venues, Function1 onSelect, Function0 onBack, Composer composer, int changed) {
        SessionScreens.VenueListSection(venues, onSelect, onBack, composer, changed);
    }

    public static void SetupTvScreen(String venueName, Function0 onSetup, Composer composer, int changed) {
        SessionScreens.SetupTvScreen(venueName, onSetup, composer, changed);
    }
}
