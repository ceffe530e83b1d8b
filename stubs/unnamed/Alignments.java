// Stands in for Compose's Alignment companion (start, centerHorizontally, topStart).
package unnamed;

import android.view.Gravity;

public final class Alignments {
    public static final HorizontalAlignment start = new HorizontalAlignment(Gravity.START);
    public static final HorizontalAlignment centerHorizontally = new HorizontalAlignment(Gravity.CENTER_HORIZONTAL);
    /**
     * Compose's TopStart is two-dimensional; here it's horizontal.
     */
    public static final HorizontalAlignment topStart = new HorizontalAlignment(Gravity.TOP | Gravity.START);

    private Alignments() {
    }
}
