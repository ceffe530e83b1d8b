// Stands in for Compose's ComputedValueHolder: a provided value computed at each read.
package unnamed;

public final class RememberedMarker implements RememberedState {
    public final ActionBlock compute;

    public RememberedMarker(ActionBlock compute) {
        this.compute = compute;
    }

    @Override
    public Object readValue() {
        return compute.perform();
    }
}
