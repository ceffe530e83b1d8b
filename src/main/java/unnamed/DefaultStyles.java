package unnamed;

/**
 * Holds shared style defaults. Every field is assigned once, in the static block, when the class
 * first loads.
 */
public final class DefaultStyles {
    public static final xf colorError;
    public static final l3 elevationDefault;
    public static final DefaultStyles INSTANCE;
    public static final xf colorPrimary;
    public static final xf colorSecondary;
    public static final xf colorTertiary;
    public static final UiFactoryLambda shapeDefault;
    public static final b3 typographyDefault;

    static {
        INSTANCE = new DefaultStyles();
        shapeDefault = UiFactoryLambda.defaultCornerRadius;
        elevationDefault = l3.k0;
        colorPrimary = xf.m0;
        colorSecondary = xf.n0;
        colorTertiary = xf.l0;
        colorError = xf.k0;
        typographyDefault = b3.n0;
    }
}
