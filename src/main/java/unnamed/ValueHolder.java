/*
 * Mutable box holding one object, readable and replaceable through its public field.
 */
package unnamed;

public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
