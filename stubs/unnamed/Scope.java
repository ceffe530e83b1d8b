// Stands in for the source a guarded read takes its size from.
package unnamed;

public interface Scope {
    /** Reads the size; may block. */
    long getSize();
}
