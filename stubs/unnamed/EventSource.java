// Stands in for androidx lifecycle's LifecycleOwner, the source handed to observer methods.
package unnamed;

public interface EventSource {
}
