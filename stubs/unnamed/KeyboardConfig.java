// Stands in for Compose's KeyboardOptions: the keyboard type a text field asks for (3 is Number).
package unnamed;

public final class KeyboardConfig {
    public static final int NUMBER = 3;

    public final int keyboardType;

    /** Bit 2 of defaults set leaves the keyboard type at text (1). */
    public KeyboardConfig(int keyboardType, int defaults) {
        this.keyboardType = (defaults & 4) != 0 ? 1 : keyboardType;
    }
}
