// Stands in for androidx.compose.runtime.State (the served runtime's interface, not loaded here).
package androidx.compose.runtime;

public interface State<T> {
    T getValue();
}
