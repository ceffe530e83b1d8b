// Stands in for Material 3's LocalTypography, defaulting to Material 3's sizes.
package unnamed;

public final class ut3 {
    public static final ProvidableLocal a = new ProvidableLocal(false, new ActionBlock() {
        @Override
        public Object perform() {
            return new st3(new TextStyle(12f));
        }
    });

    private ut3() {
    }
}
