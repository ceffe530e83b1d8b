// Stands in for Compose's Arrangement (top and center).
package unnamed;

import android.view.Gravity;

public final class Arrangements {
    public static final VerticalArrangement top = new VerticalArrangement("Arrangement#Top", Gravity.TOP);
    public static final VerticalArrangement center = new VerticalArrangement("Arrangement#Center", Gravity.CENTER_VERTICAL);

    private Arrangements() {
    }
}
