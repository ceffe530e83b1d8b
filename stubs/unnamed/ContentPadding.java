// Stands in for Compose's PaddingValues.
package unnamed;

public class ContentPadding extends pk2 {
    public ContentPadding(float start, float top, float end, float bottom) {
        super(start, top, end, bottom);
    }
}
