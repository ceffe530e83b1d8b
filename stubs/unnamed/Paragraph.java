// Stands in for Compose's Paragraph: its intrinsics and its laid-out height.
package unnamed;

import android.text.StaticLayout;

public final class Paragraph {
    public final Intrinsics intrinsics;
    private final StaticLayout layout;
    private final int maxLines;

    public Paragraph(Intrinsics intrinsics, StaticLayout layout, int maxLines) {
        this.intrinsics = intrinsics;
        this.layout = layout;
        this.maxLines = maxLines;
    }

    /** The height of at most maxLines lines, with or without an ellipsis; the last shown line keeps its bottom padding. */
    public float getHeight() {
        int lines = Math.min(layout.getLineCount(), maxLines);
        return layout.getLineTop(lines) + (lines < layout.getLineCount() ? layout.getBottomPadding() : 0);
    }

    public static final class Intrinsics {
        private final float minWidth;

        public Intrinsics(float minWidth) {
            this.minWidth = minWidth;
        }

        /** The widest piece between line-break opportunities. */
        public float getMinIntrinsicWidth() {
            return minWidth;
        }
    }
}
