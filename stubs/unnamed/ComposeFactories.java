// Stands in for Compose's state factories (mutableStateOf).
package unnamed;

public final class ComposeFactories {
    private ComposeFactories() {
    }

    public static pa2 mutableStateOf(Object value) {
        return new pa2(value, StatePolicy.DEFAULT);
    }
}
