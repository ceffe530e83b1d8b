// Stands in for the event a modifier node's handler receives.
package unnamed;

public interface HandlerEvent {
}
