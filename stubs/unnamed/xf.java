// Stands in for Material 3's colour tokens (the baseline light scheme's key colours).
package unnamed;

public final class xf {
    public static final xf k0 = new xf(0xFFB3261E);
    public static final xf l0 = new xf(0xFF7D5260);
    public static final xf m0 = new xf(0xFF6750A4);
    public static final xf n0 = new xf(0xFF625B71);

    /** The colour packed as Compose packs it. */
    public final long color;

    xf(int argb) {
        this.color = q90.color(argb);
    }
}
