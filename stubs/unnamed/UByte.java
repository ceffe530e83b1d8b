// Stands in for kotlin.UByte, whose box constructor and raw data Java code can't reach.
package unnamed;

public final class UByte {
    /** The raw byte; the unsigned value is data & 0xFF. */
    public final byte data;

    public UByte(byte data) {
        this.data = data;
    }
}
