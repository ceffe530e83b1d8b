// Stands in for kotlinx.coroutines' dispatcher factory: makes the dispatcher a holder uses.
package unnamed;

public interface DispatcherFactory {
    Dispatcher create();
}
