// Stands in for Material 3's type scale tokens (body large's size in sp).
package unnamed;

public final class TypographyKeyTokens {
    public static final TypographyKeyTokens BodyLarge = new TypographyKeyTokens(16.0f);

    public final float fontSize;

    TypographyKeyTokens(float fontSize) {
        this.fontSize = fontSize;
    }
}
