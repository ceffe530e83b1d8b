// Stands in for Material 3's type scale tokens (body large's size in sp).
package unnamed;

public final class b3 {
    public static final b3 n0 = new b3(16.0f);

    public final float fontSize;

    b3(float fontSize) {
        this.fontSize = fontSize;
    }
}
