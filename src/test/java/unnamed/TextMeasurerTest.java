/*
 * Measures text with native Robolectric graphics at density 2 and font scale 1.5. Each long result
 * holds the width in its high 32 bits and the height in its low 32 bits. The test compares a
 * sample with a single H, doubles the font size, and checks how maxLines caps the height of three
 * lines.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextMeasurerTest {
    private static final Density DENSITY = new Density() {
        @Override
        public float getDensity() {
            return 2f;
        }

        @Override
        public float getFontScale() {
            return 1.5f;
        }
    };

    @Test
    public void measuresTenHsAndPacksWidthAndHeight() {
        // At font scale 1.5 and density 2, size 12 comes to 36 px, the least height the test
        // accepts.
        TextStyle style = new TextStyle(12f);
        long sample = TextMeasurer.measureText(style, DENSITY, ResolveContext.Ltr);
        long one = TextMeasurer.measureTextWithLength(style, DENSITY, ResolveContext.Ltr, "H", 1);
        int width = (int) (sample >> 32);
        int height = (int) sample;
        int oneWidth = (int) (one >> 32);
        assertEquals(height, (int) one);
        assertTrue("height " + height, height >= 36);
        // The sample's width is within 10 px of ten single H widths.
        assertTrue(width + " vs " + oneWidth, Math.abs(width - 10 * oneWidth) <= 10);
        long larger = TextMeasurer.measureText(new TextStyle(24f), DENSITY, ResolveContext.Ltr);
        // Size 24 gives about twice the width, within a margin of one twentieth.
        assertTrue(width + " then " + (int) (larger >> 32), Math.abs((int) (larger >> 32) - 2 * width) <= width / 20);
        // The height counts at most maxLines lines, with no ellipsis as with one.
        assertEquals(height, (int) TextMeasurer.measureTextWithLength(style, DENSITY, ResolveContext.Ltr, "Subuh\nZohor\nAsar", 1));
        assertTrue(2 * height < (int) TextMeasurer.measureTextWithLength(style, DENSITY, ResolveContext.Ltr, "Subuh\nZohor\nAsar", 3));
    }
}
