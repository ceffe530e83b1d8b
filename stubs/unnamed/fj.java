// Stands in for Compose's PartialGapBuffer: the editable text.
package unnamed;

public final class fj {
    private final StringBuilder text;

    public fj(String text) {
        this.text = new StringBuilder(text);
    }

    /** The length. */
    public int c() {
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
