// Stands in for Compose's TextFieldValue: a text field's text, selection and composition.
package unnamed;

import java.util.Objects;

public final class TextFieldValue {
    public final AnnotatedString annotatedString;
    public final long selection;
    public final TextRange composition;

    /** The selection and composition are clamped to the text. */
    public TextFieldValue(AnnotatedString annotatedString, long selection, TextRange composition) {
        int length = annotatedString.text.length();
        this.annotatedString = annotatedString;
        this.selection = clamp(selection, length);
        this.composition = composition == null ? null : new TextRange(clamp(composition.packed, length));
    }

    /** Kotlin's default-argument form: mask bit 1 leaves the text empty, 2 the selection at 0, 4 no composition. */
    public TextFieldValue(String text, long selection, int defaults) {
        // Compose's String constructor also takes a composition, but here a value built from a
        // String always has none, whatever mask bit 4 says.
        this(new AnnotatedString((defaults & 1) != 0 ? "" : text), (defaults & 2) != 0 ? TextRange.ZERO : selection, null);
    }

    private static long clamp(long range, int length) {
        int start = Math.max(0, Math.min(TextRange.getStart(range), length));
        int end = Math.max(0, Math.min(TextRange.getEnd(range), length));
        return TextRange.pack(start, end);
    }

    public AnnotatedString selectedText() {
        return annotatedString.subSequence(TextRange.getMin(selection), TextRange.getMax(selection));
    }

    public AnnotatedString textBeforeSelection(int maxChars) {
        int end = TextRange.getMin(selection);
        return annotatedString.subSequence(Math.max(0, end - maxChars), end);
    }

    public AnnotatedString textAfterSelection(int maxChars) {
        int start = TextRange.getMax(selection);
        return annotatedString.subSequence(start, (int) Math.min((long) start + maxChars, annotatedString.text.length()));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TextFieldValue)) {
            return false;
        }
        TextFieldValue value = (TextFieldValue) other;
        return selection == value.selection && Objects.equals(composition, value.composition)
                && annotatedString.equals(value.annotatedString);
    }

    @Override
    public int hashCode() {
        return Objects.hash(annotatedString, selection, composition);
    }

    @Override
    public String toString() {
        return "TextFieldValue(text='" + annotatedString.text + "', selection=" + new TextRange(selection)
                + ", composition=" + composition + ")";
    }
}
