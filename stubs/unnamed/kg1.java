// Stands in for Material 3's Icon composable under its short name.
package unnamed;

public final class kg1 {
    private kg1() {
    }

    public static void a(ImageVector image, String contentDescription, Modifier modifier, long tint, l91 composer, int changed, int defaults) {
        IconComposables.icon(image, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
