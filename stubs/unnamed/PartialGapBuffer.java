// Stands in for Compose's PartialGapBuffer: the editable text.
package unnamed;

public final class PartialGapBuffer {
    /**
     * A plain StringBuilder holds all the text; Compose keeps a gap buffer.
     */
    private final StringBuilder text;

    public PartialGapBuffer(String text) {
        this.text = new StringBuilder(text);
    }

    public int getLength() {
        return text.length();
    }

    public char charAt(int index) {
        return text.charAt(index);
    }

    public void replace(int start, int end, String replacement) {
        text.replace(start, end, replacement);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
