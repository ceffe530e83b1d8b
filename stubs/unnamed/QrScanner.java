// Stands in for the camera's QR code preview: a placeholder box; a code handed to it with scan() goes to the shown preview's callback.
package unnamed;

import android.view.Gravity;

public final class QrScanner {
    /** The preview in the composition now, or null. */
    private static volatile Listener shown;

    private QrScanner() {
    }

    /** Shows the placeholder in place of the camera; each code scanned is passed to onScanned. */
    public static void preview(int changed, ComposableFunction onScanned, Composer composer, Modifier modifier) {
        composer.startReplaceGroup(0x7e20);
        Object listener = composer.rememberedValue();
        if (listener == EmptyValue.EMPTY) {
            listener = new Listener();
            composer.updateRememberedValue(listener);
        }
        ((Listener) listener).onScanned = onScanned;
        UiNode node = composer.startNode(0x7e21, "layout");
        node.measurePolicy = new BoxPolicy(Gravity.CENTER);
        node.modifier = modifier == null ? Modifier.EMPTY : modifier;
        TextFunctions.text("Camera preview", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
        composer.end(true);
        composer.end(false);
    }

    /** Hands a code to the shown preview, as the camera does when it reads one; false when no preview is shown. */
    public static boolean scan(String code) {
        Listener listener = shown;
        if (listener == null) return false;
        listener.onScanned.invoke(code);
        return true;
    }

    static final class Listener implements RememberObserver {
        volatile ComposableFunction onScanned;

        @Override
        public void onRemembered() {
            shown = this;
        }

        @Override
        public void onForgotten() {
            if (shown == this) shown = null;
        }
    }
}
