// Stands in for Compose's EditingBuffer: the text being edited (gapBuffer) with its selection from selectionStart to selectionEnd.
package unnamed;

public final class EditingBuffer {
    public final PartialGapBuffer gapBuffer;
    public int selectionStart;
    public int selectionEnd;

    public EditingBuffer(String text, long selection) {
        this.gapBuffer = new PartialGapBuffer(text);
        this.selectionStart = TextRange.getMin(selection);
        this.selectionEnd = TextRange.getMax(selection);
    }

    /** The char at index. */
    public char get(int index) {
        return gapBuffer.charAt(index);
    }

    /** Deletes start..end; a selection edge after it moves back, one inside it goes to start. */
    public void delete(int start, int end) {
        gapBuffer.replace(start, end, "");
        selectionStart = afterDelete(selectionStart, start, end);
        selectionEnd = afterDelete(selectionEnd, start, end);
    }

    private static int afterDelete(int offset, int start, int end) {
        if (offset <= start) {
            return offset;
        }
        return offset >= end ? offset - (end - start) : start;
    }

    @Override
    public String toString() {
        return gapBuffer.toString();
    }
}
