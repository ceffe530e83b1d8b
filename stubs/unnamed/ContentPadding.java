// Stands in for Compose's PaddingValues.
package unnamed;

public class ContentPadding {
    public final float start, top, end, bottom;

    /**
     * Negative paddings are accepted here, unlike Compose's PaddingValues, which throws on them.
     */
    public ContentPadding(float start, float top, float end, float bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
