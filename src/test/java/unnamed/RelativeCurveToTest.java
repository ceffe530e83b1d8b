/*
 * Checks RelativeCurveTo's value behaviour: equality over its six floats, a hash built with the
 * usual 31 multiplier, its toString form and its curve flags, and how NaN and signed zeros
 * compare.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RelativeCurveToTest {
    @Test
    public void comparesHashesAndPrintsAsPathCommand() {
        RelativeCurveTo curve = new RelativeCurveTo(1f, 2f, 3f, 4f, 5f, 6f);
        assertEquals(new RelativeCurveTo(1f, 2f, 3f, 4f, 5f, 6f), curve);
        assertNotEquals(new RelativeCurveTo(1f, 2f, 3f, 4f, 5f, 7f), curve);
        // Starts at 0 and folds each float as hash * 31 + Float.hashCode in field order, so the
        // six fields' order affects the expected value.
        int hash = 0;
        for (float f : new float[] {1f, 2f, 3f, 4f, 5f, 6f}) {
            hash = hash * 31 + Float.hashCode(f);
        }
        assertEquals(hash, curve.hashCode());
        assertEquals("RelativeCurveTo(dx1=1.0, dy1=2.0, dx2=3.0, dy2=4.0, dx3=5.0, dy3=6.0)", curve.toString());
        assertTrue(curve.isCurve);
        assertFalse(curve.isQuad);
    }

    @Test
    public void nanEqualsNanAndSignedZerosDiffer() {
        // Comparison follows Float.equals rather than ==: NaN equals NaN, while 0f and -0f differ.
        assertEquals(new RelativeCurveTo(Float.NaN, 0f, 0f, 0f, 0f, 0f), new RelativeCurveTo(Float.NaN, 0f, 0f, 0f, 0f, 0f));
        assertNotEquals(new RelativeCurveTo(0f, 0f, 0f, 0f, 0f, 0f), new RelativeCurveTo(0f, 0f, 0f, 0f, 0f, -0f));
    }
}
