// Stands in for Compose's PaddingValues under its short name.
package unnamed;

public class pk2 {
    public final float start, top, end, bottom;

    public pk2(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
