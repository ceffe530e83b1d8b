// Stands in for emoji2's TypefaceEmojiRasterizer: an emoji given by its sequence of code points.
package unnamed;

public final class TrieValue {
    private final int[] codePoints;

    public TrieValue(int... codePoints) {
        this.codePoints = codePoints;
    }

    public int codeAt(int index) {
        return codePoints[index];
    }
}
