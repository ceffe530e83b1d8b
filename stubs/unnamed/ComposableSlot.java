// Stands in for a composable () -> Unit slot (a text field's label) under the name the pairing screen uses.
package unnamed;

public interface ComposableSlot extends ComposableContent {
}
