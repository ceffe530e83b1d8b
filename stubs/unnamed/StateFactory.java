// Stands in for Compose's derivedStateOf.
package unnamed;

public final class StateFactory {
    private StateFactory() {
    }

    public static ComputedState derived(ActionBlock calculation) {
        return new ComputedState(calculation);
    }
}
