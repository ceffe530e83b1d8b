// Stands in for Compose's event-receiving modifier node interface: onEvent gets each event.
package unnamed;

public interface EventHandlerNode {
    void onEvent(HandlerEvent event);
}
