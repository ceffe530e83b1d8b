// Stands in for androidx.compose.runtime.MutableState (the served runtime's interface, not loaded here).
package androidx.compose.runtime;

public interface MutableState<T> extends State<T> {
    void setValue(T value);
}
