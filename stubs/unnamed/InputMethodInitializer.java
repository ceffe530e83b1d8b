// Stands in for a Kotlin lambda class (index 23): looks up the InputMethodManager of a session's view.
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class InputMethodInitializer implements Function0<Object> {
    public final int index;
    public final TextInputSession session;

    public InputMethodInitializer(int index, TextInputSession session) {
        this.index = index;
        this.session = session;
    }

    @Override
    public Object invoke() {
        return session.view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
