// Stands in for Material 3's LocalTypography, defaulting to Material 3's sizes.
package unnamed;

public final class TypographyKt {
    public static final ProvidableLocal LocalTypography = new ProvidableLocal(false, new ActionBlock() {
        @Override
        public Object perform() {
            return new Typography(new TextStyle(12f));
        }
    });

    private TypographyKt() {
    }
}
