// Stands in for Compose's MutableState that produceState fills.
package unnamed;

public interface ValueState {
}
