/*
 * Checks DpSize's packed float pair: width in the low 32 bits, height in the high, read back by
 * unpackWidth and unpackHeight.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class DpSizeTest {
    private static long pack(float width, float height) {
        // The mask keeps a negative width out of the height half; the raw bits of -3f are a
        // negative int, and without it sign extension would set all 32 upper bits.
        return ((long) Float.floatToRawIntBits(height) << 32) | (Float.floatToRawIntBits(width) & 0xFFFFFFFFL);
    }

    @Test
    public void packsUnpacksAndPrintsHeightFirst() {
        DpSize size = new DpSize(pack(12.5f, -3f));
        assertEquals(12.5f, DpSize.unpackWidth(size.packedValue), 0f);
        assertEquals(-3f, DpSize.unpackHeight(size.packedValue), 0f);
        assertEquals("-3.0.dp x 12.5.dp", size.toString());
        assertEquals(new DpSize(pack(12.5f, -3f)), size);
        assertEquals(new DpSize(pack(12.5f, -3f)).hashCode(), size.hashCode());
        assertNotEquals(new DpSize(pack(-3f, 12.5f)), size);
    }

    @Test
    public void unspecifiedPrintsItsName() {
        // Both halves NaN.
        assertEquals("DpSize.Unspecified", new DpSize(pack(Float.NaN, Float.NaN)).toString());
    }
}
