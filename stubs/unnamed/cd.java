// Stands in for Compose's Paragraph: its intrinsics (a) and its laid-out height (b()).
package unnamed;

import android.text.StaticLayout;

public final class cd {
    public final Intrinsics a;
    private final StaticLayout layout;

    public cd(Intrinsics intrinsics, StaticLayout layout) {
        this.a = intrinsics;
        this.layout = layout;
    }

    /** The height. */
    public float b() {
        return layout.getHeight();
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
