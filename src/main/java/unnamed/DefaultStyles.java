/*
 * Holds one shared instance and fixed default tokens for shape, elevation, four colour roles and
 * typography, all assigned once in the static initializer when the class is first used.
 */
package unnamed;

public final class DefaultStyles {
    public static final ColorSchemeKeyTokens colorError;
    public static final ElevationTokens elevationDefault;
    public static final DefaultStyles INSTANCE;
    public static final ColorSchemeKeyTokens colorPrimary;
    public static final ColorSchemeKeyTokens colorSecondary;
    public static final ColorSchemeKeyTokens colorTertiary;
    public static final UiFactoryLambda shapeDefault;
    public static final TypographyKeyTokens typographyDefault;

    static {
        // INSTANCE is created first. The other fields are plain token references and do not read
        // it.
        INSTANCE = new DefaultStyles();
        shapeDefault = UiFactoryLambda.defaultCornerRadius;
        elevationDefault = ElevationTokens.Level0;
        colorPrimary = ColorSchemeKeyTokens.Primary;
        colorSecondary = ColorSchemeKeyTokens.Secondary;
        colorTertiary = ColorSchemeKeyTokens.Tertiary;
        colorError = ColorSchemeKeyTokens.Error;
        typographyDefault = TypographyKeyTokens.BodyLarge;
    }
}
