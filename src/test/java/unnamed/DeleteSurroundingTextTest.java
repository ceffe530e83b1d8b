/*
 * Tests DeleteSurroundingTextInCodePoints on an EditingBuffer. It removes a count of code points
 * just before the selection start and just after the selection end, then shifts the selection left
 * by what was removed before it. Counts are clamped at the text ends, and negative counts are
 * refused at construction.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class DeleteSurroundingTextTest {
    private static EditingBuffer delete(String text, int start, int end, int before, int after) {
        EditingBuffer buffer = new EditingBuffer(text, TextRange.pack(start, end));
        new DeleteSurroundingTextInCodePoints(before, after).applyTo(buffer);
        return buffer;
    }

    private static void assertBuffer(String text, int start, int end, EditingBuffer buffer) {
        assertEquals(text, buffer.toString());
        assertEquals(start, buffer.selectionStart);
        assertEquals(end, buffer.selectionEnd);
    }

    @Test
    public void deletesAroundTheSelection() {
        // In "abcdefgh" with selection 3..5 ("de"), one code point before ("c") and two after
        // ("fg") are removed, giving "abdeh" with selection 2..4.
        assertBuffer("abdeh", 2, 4, delete("abcdefgh", 3, 5, 1, 2));
    }

    @Test
    public void aSurrogatePairCountsAsOneCodePoint() {
        String smile = "\uD83D\uDE00";
        // In "a😀b😀c" the cursor at 3 sits before "b". One before removes the first emoji (two
        // chars), and two after remove "b" and the second emoji, leaving "ac" with the cursor at
        // 1. The second case removes the emoji on each side of index 3.
        assertBuffer("ac", 1, 1, delete("a" + smile + "b" + smile + "c", 3, 3, 1, 2));
        assertBuffer("x" + smile, 1, 1, delete("x" + smile + smile + smile, 3, 3, 1, 1));
    }

    @Test
    public void countsAreClampedAtTheTextEnds() {
        // With the cursor at 1 in "abc", three before clamps to 1 and five after clamps to 2, so
        // everything is removed. Zero counts change nothing.
        assertBuffer("", 0, 0, delete("abc", 1, 1, 3, 5));
        assertBuffer("abc", 1, 1, delete("abc", 1, 1, 0, 0));
    }

    @Test
    public void negativeCountsAreRejected() {
        // The message reports both counts, in the order before then after.
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> new DeleteSurroundingTextInCodePoints(-1, 0));
        assertEquals("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were -1 and 0 respectively.",
                error.getMessage());
        assertThrows(IllegalArgumentException.class, () -> new DeleteSurroundingTextInCodePoints(0, -2));
    }
}
