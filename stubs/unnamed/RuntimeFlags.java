// Stands in for the compiler's inline-call marker: a constant the inlined code stores in a local it never reads.
package unnamed;

public final class RuntimeFlags {
    public static final int DEFAULT = 0;

    private RuntimeFlags() {
    }
}
