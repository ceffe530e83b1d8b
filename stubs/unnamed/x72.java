// Stands in for the short name of Compose's mutableStateOf.
package unnamed;

public final class x72 {
    private x72() {
    }

    public static pa2 q(Object value) {
        return ComposeFactories.mutableStateOf(value);
    }
}
