/*
 * Lays text out with no width or height limit and packs its size into one long. The ceiling of the
 * minimum intrinsic width goes in the upper 32 bits and the ceiling of the height in the lower 32.
 * measureText applies this to ten "H" characters on one line.
 */
package unnamed;

import kotlin.text.StringsKt;

public abstract class TextMeasurer {
    public static final String SAMPLE_TEXT = StringsKt.repeat("H", 10);

    public static final long measureTextWithLength(TextStyle textStyle, Density density, ResolveContext direction, String text, int maxLines) {
        Paragraph paragraph = ParagraphFactory.paragraph(text, textStyle, ConstraintsUtils.create(0, ConstraintsUtils.INFINITY, 0, ConstraintsUtils.INFINITY), density, direction, maxLines, 64);
        // Example: width 50.2 and height 19.6 become 51 and 20, packed as (51L << 32) | 20.
        return (long) TextDelegate.ceilToIntPx(paragraph.intrinsics.getMinIntrinsicWidth()) << 32 | TextDelegate.ceilToIntPx(paragraph.getHeight()) & 0xffffffffL;
    }

    public static long measureText(TextStyle textStyle, Density density, ResolveContext direction) {
        return measureTextWithLength(textStyle, density, direction, SAMPLE_TEXT, 1);
    }
}
