// Stands in for Compose UI's Android composition locals (LocalContext), provided by the host view.
package androidx.compose.ui.platform;

import unnamed.ActionBlock;
import unnamed.ProvidableLocal;

public final class AndroidCompositionLocals_androidKt {
    private static final ProvidableLocal LOCAL_CONTEXT = new ProvidableLocal(false, new ActionBlock() {
        @Override
        public Object perform() {
            throw new IllegalStateException("CompositionLocal LocalContext not present");
        }
    });

    private AndroidCompositionLocals_androidKt() {
    }

    public static ProvidableLocal getLocalContext() {
        return LOCAL_CONTEXT;
    }
}
