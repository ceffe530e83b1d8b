// Stands in for where a text field's read-only and enabled flags come from.
package unnamed;

public interface InputStateSource {
    boolean isReadOnly();

    boolean isEnabled();
}
