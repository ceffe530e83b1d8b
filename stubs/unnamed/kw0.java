// Stands in for Compose's EditingBuffer: the text being edited (f_2) with its selection from b to c.
package unnamed;

public final class kw0 {
    public final fj f_2;
    public int b;
    public int c;

    public kw0(String text, long selection) {
        this.f_2 = new fj(text);
        this.b = TextRange.getMin(selection);
        this.c = TextRange.getMax(selection);
    }

    /** The char at index. */
    public char b(int index) {
        return f_2.charAt(index);
    }

    /** Deletes start..end; a selection edge after it moves back, one inside it goes to start. */
    public void a(int start, int end) {
        f_2.replace(start, end, "");
        b = afterDelete(b, start, end);
        c = afterDelete(c, start, end);
    }

    private static int afterDelete(int offset, int start, int end) {
        if (offset <= start) {
            return offset;
        }
        return offset >= end ? offset - (end - start) : start;
    }

    @Override
    public String toString() {
        return f_2.toString();
    }
}
