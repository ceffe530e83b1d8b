// Stands in for Compose's TextRange: a start and an end packed in a long, the start in the high half.
package unnamed;

public final class TextRange {
    public static final long ZERO = 0L;

    public final long packed;

    public TextRange(long packed) {
        this.packed = packed;
    }

    /**
     * A negative start or end is packed as given here, while Compose's TextRange(start, end)
     * rejects it with an IllegalArgumentException.
     */
    public TextRange(int start, int end) {
        this(pack(start, end));
    }

    public static long pack(int start, int end) {
        return ((long) start << 32) | (end & 0xffffffffL);
    }

    public static int getStart(long packed) {
        return (int) (packed >> 32);
    }

    public static int getEnd(long packed) {
        return (int) packed;
    }

    public static int getMin(long packed) {
        return Math.min(getStart(packed), getEnd(packed));
    }

    public static int getMax(long packed) {
        return Math.max(getStart(packed), getEnd(packed));
    }

    public static boolean equalsRange(long first, long second) {
        return first == second;
    }

    public int getMin() {
        return getMin(packed);
    }

    public boolean getCollapsed() {
        return getStart(packed) == getEnd(packed);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextRange && ((TextRange) other).packed == packed;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packed);
    }

    @Override
    public String toString() {
        return "TextRange(" + getStart(packed) + ", " + getEnd(packed) + ")";
    }
}
