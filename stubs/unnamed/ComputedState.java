// Stands in for Compose's derived state: its value is its calculation, run over the states it reads.
package unnamed;

public class ComputedState implements ReadableState {
    private final ActionBlock calculation;

    public ComputedState(ActionBlock calculation) {
        this.calculation = calculation;
    }

    @Override
    public Object getValue() {
        return calculation.perform();
    }
}
