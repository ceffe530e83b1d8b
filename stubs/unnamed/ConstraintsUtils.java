// Stands in for Compose UI's Constraints: min and max width and height packed into one long.
package unnamed;

public final class ConstraintsUtils {
    /** An unbounded max width or height. */
    public static final int INFINITY = Integer.MAX_VALUE;
    /** Bits the width gets for each focus (the low two bits); the height gets 31 less these. */
    private static final int[] WIDTH_BITS = {13, 15, 16, 18};

    private ConstraintsUtils() {
    }

    /**
     * Packs the four bounds: bits 0-1 the focus, then min width, min height, max width + 1 and
     * max height + 1 (0 for an unbounded max), with the width and height fields sized by the focus.
     */
    public static long create(int minWidth, int maxWidth, int minHeight, int maxHeight) {
        if (maxWidth < minWidth || maxHeight < minHeight || minWidth < 0 || minHeight < 0) {
            throw new IllegalArgumentException("maxWidth(" + maxWidth + ") and maxHeight(" + maxHeight
                    + ") must be >= minWidth(" + minWidth + ") and minHeight(" + minHeight + "), both >= 0");
        }
        int widthValue = maxWidth == INFINITY ? minWidth : maxWidth;
        int heightValue = maxHeight == INFINITY ? minHeight : maxHeight;
        int widthBits = bitsNeeded(widthValue);
        int heightBits = bitsNeeded(heightValue);
        if (widthBits + heightBits > 31) {
            throw new IllegalArgumentException("Can't represent a width of " + widthValue
                    + " and height of " + heightValue + " in Constraints");
        }
        int focus = 0;
        while (WIDTH_BITS[focus] != widthBits) {
            focus++;
        }
        long maxWidthValue = maxWidth == INFINITY ? 0 : maxWidth + 1L;
        long maxHeightValue = maxHeight == INFINITY ? 0 : maxHeight + 1L;
        return focus | ((long) minWidth << 2) | ((long) minHeight << (2 + widthBits))
                | (maxWidthValue << 33) | (maxHeightValue << (33 + widthBits));
    }

    private static int bitsNeeded(int size) {
        for (int bits : WIDTH_BITS) {
            if (size < (1 << bits) - 1) {
                return bits;
            }
        }
        throw new IllegalArgumentException("Can't represent a size of " + size + " in Constraints");
    }

    private static int field(long constraints, int shift, int bits) {
        return (int) (constraints >>> shift) & ((1 << bits) - 1);
    }

    private static int widthBits(long constraints) {
        return WIDTH_BITS[(int) (constraints & 3)];
    }

    public static int minWidth(long constraints) {
        return field(constraints, 2, widthBits(constraints));
    }

    public static int maxWidth(long constraints) {
        int value = field(constraints, 33, widthBits(constraints));
        return value == 0 ? INFINITY : value - 1;
    }

    public static int minHeight(long constraints) {
        int widthBits = widthBits(constraints);
        return field(constraints, 2 + widthBits, 31 - widthBits);
    }

    public static int maxHeight(long constraints) {
        int widthBits = widthBits(constraints);
        int value = field(constraints, 33 + widthBits, 31 - widthBits);
        return value == 0 ? INFINITY : value - 1;
    }

    public static boolean hasBoundedHeight(long constraints) {
        return maxHeight(constraints) != INFINITY;
    }

    public static boolean hasFixedHeight(long constraints) {
        return maxHeight(constraints) == minHeight(constraints);
    }

    /** The height of constraints that fix it (min and max height equal). */
    public static int fixedHeight(long constraints) {
        return minHeight(constraints);
    }

    /** other's bounds, each held within constraints' range for that dimension. */
    public static long constrain(long constraints, long other) {
        int minWidth = minWidth(constraints), maxWidth = maxWidth(constraints);
        int minHeight = minHeight(constraints), maxHeight = maxHeight(constraints);
        return create(clamp(minWidth(other), minWidth, maxWidth), clamp(maxWidth(other), minWidth, maxWidth),
                clamp(minHeight(other), minHeight, maxHeight), clamp(maxHeight(other), minHeight, maxHeight));
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
