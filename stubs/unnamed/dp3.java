// Stands in for Compose's TextStyle (the font size in sp).
package unnamed;

public final class dp3 {
    public final float fontSize;

    public dp3(float fontSize) {
        this.fontSize = fontSize;
    }
}
