// Stands in for Compose's MutableState.
package unnamed;

public interface MutableState extends ve3 {
    void setValue(Object value);
}
