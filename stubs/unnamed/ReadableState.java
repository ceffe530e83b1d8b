// Stands in for Compose's State: a value that subscribes the composing scope when read.
package unnamed;

public interface ReadableState {
    Object getValue();
}
