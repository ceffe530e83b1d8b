// Stands in for Compose's Paragraph factory: lays text out with StaticLayout in the style's font size.
package unnamed;

import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.text.BreakIterator;

public final class ParagraphFactory {
    private ParagraphFactory() {
    }

    /** Kotlin's default-argument form; mask bit 64 leaves the text without an ellipsis. */
    public static Paragraph paragraph(String text, TextStyle style, long constraints, Density density, ResolveContext direction, int maxLines, int defaults) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Only the style's font size reaches the paint here; Compose's paragraph also applies its
        // weight, spacing, line height and other text attributes.
        paint.setTextSize(style.fontSize * density.getFontScale() * density.getDensity());
        float minWidth = 0f;
        BreakIterator breaks = BreakIterator.getLineInstance();
        breaks.setText(text);
        for (int start = breaks.first(), end = breaks.next(); end != BreakIterator.DONE; start = end, end = breaks.next()) {
            minWidth = Math.max(minWidth, Layout.getDesiredWidth(text, start, end, paint));
        }
        int maxWidth = ConstraintsUtils.maxWidth(constraints);
        int width = maxWidth != ConstraintsUtils.INFINITY ? maxWidth : (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setMaxLines(maxLines)
                .setTextDirection(direction == ResolveContext.Rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR)
                .setEllipsize((defaults & 64) != 0 ? null : TextUtils.TruncateAt.END)
                .build();
        return new Paragraph(new Paragraph.Intrinsics(minWidth), layout, maxLines);
    }
}
