// Stands in for Compose's InputMethodManagerImpl: a view and its InputMethodManager, looked up on first use.
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.Lazy;

public final class ImeHandle {
    public final View view;
    public final Lazy<InputMethodManager> imm;

    public ImeHandle(View view) {
        this.view = view;
        this.imm = GeometryUtils.lazy(LoadingMode.NONE,
                () -> (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    public void restartInput() {
        imm.getValue().restartInput(view);
    }

    public void showSoftInput() {
        imm.getValue().showSoftInput(view, 0);
    }

    public void hideSoftInput() {
        imm.getValue().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
