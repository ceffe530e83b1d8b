// Stands in for Compose's Paragraph: its intrinsics (a) and its laid-out height (b()).
package unnamed;

import android.text.StaticLayout;

public final class cd {
    public final Intrinsics a;
    private final StaticLayout layout;
    private final int maxLines;

    public cd(Intrinsics intrinsics, StaticLayout layout, int maxLines) {
        this.a = intrinsics;
        this.layout = layout;
        this.maxLines = maxLines;
    }

    /** The height of at most maxLines lines, with or without an ellipsis; the last shown line keeps its bottom padding. */
    public float b() {
        int lines = Math.min(layout.getLineCount(), maxLines);
        return layout.getLineTop(lines) + (lines < layout.getLineCount() ? layout.getBottomPadding() : 0);
    }

    public static final class Intrinsics {
        private final float minWidth;

        public Intrinsics(float minWidth) {
            this.minWidth = minWidth;
        }

        /** The min intrinsic width: the widest piece between line-break opportunities. */
        public float a() {
            return minWidth;
        }
    }
}
