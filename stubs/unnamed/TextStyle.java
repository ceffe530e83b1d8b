// Stands in for Compose's TextStyle (the font size in sp).
package unnamed;

public final class TextStyle {
    public final float fontSize;

    public TextStyle(float fontSize) {
        this.fontSize = fontSize;
    }
}
