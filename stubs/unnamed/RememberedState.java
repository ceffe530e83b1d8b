// Stands in for Compose's ValueHolder: what a composition local holds at one point.
package unnamed;

public interface RememberedState {
    Object readValue();
}
