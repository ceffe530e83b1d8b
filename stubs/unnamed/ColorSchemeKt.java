// Stands in for Material 3's LocalColorScheme, defaulting to the light scheme's colours.
package unnamed;

public final class ColorSchemeKt {
    public static final ProvidableLocal LocalColorScheme = new ProvidableLocal(false, new ActionBlock() {
        @Override
        public Object perform() {
            return new ColorScheme(ColorScheme.color(0xFF49454F), ColorScheme.color(0xFFB3261E));
        }
    });

    private ColorSchemeKt() {
    }
}
