// Stands in for Compose's TextFieldValue.toExtractedText.
package unnamed;

import android.view.inputmethod.ExtractedText;

public final class ListFactory {
    private ListFactory() {
    }

    /** The whole text with the selection; single-line unless it holds a line break. */
    public static ExtractedText toExtractedText(TextFieldValue value) {
        String text = value.annotatedString.text;
        ExtractedText extracted = new ExtractedText();
        extracted.text = text;
        extracted.startOffset = 0;
        extracted.partialStartOffset = -1;
        extracted.partialEndOffset = text.length();
        extracted.selectionStart = TextRange.getMin(value.selection);
        extracted.selectionEnd = TextRange.getMax(value.selection);
        extracted.flags = text.indexOf('\n') >= 0 ? 0 : ExtractedText.FLAG_SINGLE_LINE;
        return extracted;
    }
}
