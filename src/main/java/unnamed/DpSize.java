/*
 * Holds two floats packed into one long, with the low 32 bits read by unpackWidth and the high 32
 * bits by unpackHeight; equality and hashing use the raw long.
 */
package unnamed;

public final class DpSize {
    public final long packedValue;

    public DpSize(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final float unpackWidth(long l) {
        return Float.intBitsToFloat((int) (l & 0xFFFFFFFFL));
    }

    public static final float unpackHeight(long l) {
        return Float.intBitsToFloat((int) (l >> 32));
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof DpSize) {
            long packed = ((DpSize) o).packedValue;
            if (this.packedValue == packed) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        long packed = this.packedValue;
        // One fixed packed value stands for the unspecified size and prints as a name; any other
        // value prints the high-half float, then the low-half float.
        if (packed != 9205357640488583168L) {
            return FloatFormat.format(unpackHeight(packed)) + " x " + FloatFormat.format(unpackWidth(packed));
        }
        return "DpSize.Unspecified";
    }
}
