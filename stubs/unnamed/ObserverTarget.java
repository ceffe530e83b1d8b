// Stands in for a lifecycle observer object whose annotated methods the registry calls.
package unnamed;

public interface ObserverTarget {
}
