// Stands in for Compose's vector defaults (the default fill type, non-zero).
package unnamed;

public final class VectorDefaults {
    public static final int defaultFillType = 0;

    private VectorDefaults() {
    }
}
