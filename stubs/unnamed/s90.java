// Stands in for Material 3's LocalColorScheme, defaulting to the light scheme's colours.
package unnamed;

public final class s90 {
    public static final ProvidableLocal a = new ProvidableLocal(false, new ActionBlock() {
        @Override
        public Object perform() {
            return new q90(q90.color(0xFF49454F), q90.color(0xFFB3261E));
        }
    });

    private s90() {
    }
}
