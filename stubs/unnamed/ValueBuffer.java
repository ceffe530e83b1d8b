// Stands in for the text buffer a suspending update writes into.
package unnamed;

public final class ValueBuffer {
    public final StringBuilder text = new StringBuilder();
}
