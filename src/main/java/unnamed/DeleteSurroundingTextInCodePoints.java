/*
 * Edit command that removes code points on both sides of an EditingBuffer's selection and leaves
 * the selected text itself in place. The constructor checks both counts. applyTo walks the buffer
 * to turn each code-point count into a char count, where a surrogate pair costs two chars. It then
 * deletes the range after the selection and then the range before it. equals, hashCode and
 * toString are based on the two counts.
 */
package unnamed;

public final class DeleteSurroundingTextInCodePoints implements EditCommand {
   /**
    * Counted in code points, not chars. applyTo converts both counts to char counts.
    */
   public final int lengthBeforeCursor;
   public final int lengthAfterCursor;

   public DeleteSurroundingTextInCodePoints(int lengthBeforeCursor, int lengthAfterCursor) {
      super();
      this.lengthBeforeCursor = lengthBeforeCursor;
      this.lengthAfterCursor = lengthAfterCursor;
      boolean valid;
      // Both counts must be zero or more. A negative count sends the message to Checks.fail.
      if (lengthBeforeCursor >= 0 && lengthAfterCursor >= 0) {
         valid = true;
      } else {
         valid = false;
      }

      if (!valid) {
         String message = "Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + lengthBeforeCursor + " and " + lengthAfterCursor + " respectively.";
         Checks.fail(message);
      }
   }

   @Override
   public void applyTo(EditingBuffer buffer) {
      int afterIndex = 0;
      int deleteBefore = 0;
      // Counts chars before the cursor, treating a surrogate pair as one code point.
      for (int beforeIndex = 0; beforeIndex < this.lengthBeforeCursor; ++beforeIndex) {
         // next is the char count if the code point being counted is a single char. Example: the
         // buffer holds "a" then a surrogate pair, selectionStart is 3 and lengthBeforeCursor is
         // 1. The chars at 1 and 2 form a pair, so deleteBefore becomes 2.
         int next = deleteBefore + 1;
         int selectionStart = buffer.selectionStart;
         // Clamps to the start of the text. Using <= also stops the read at selectionStart - next
         // - 1 from going below index 0 when one char is left.
         if (selectionStart <= next) {
            deleteBefore = selectionStart;
            break;
         }

         char high = buffer.get(selectionStart - next - 1);
         char low = buffer.get(buffer.selectionStart - next);
         if (Character.isHighSurrogate(high) && Character.isLowSurrogate(low)) {
            deleteBefore += 2;
         } else {
            deleteBefore = next;
         }
      }

      int deleteAfter = 0;
      // Counts chars after the cursor, treating a surrogate pair as one code point.
      for (; afterIndex < this.lengthAfterCursor; ++afterIndex) {
         int next = deleteAfter + 1;
         int selectionEnd = buffer.selectionEnd;
         PartialGapBuffer text = buffer.gapBuffer;
         // Clamps to the end of the text, and >= keeps the read at selectionEnd + next inside the
         // buffer.
         if (selectionEnd + next >= text.getLength()) {
            deleteAfter = text.getLength() - buffer.selectionEnd;
            break;
         }

         char high = buffer.get(buffer.selectionEnd + next - 1);
         char low = buffer.get(buffer.selectionEnd + next);
         if (Character.isHighSurrogate(high) && Character.isLowSurrogate(low)) {
            deleteAfter += 2;
         } else {
            deleteAfter = next;
         }
      }

      int selectionEnd = buffer.selectionEnd;
      // The after range is deleted first, so everything before the selection keeps its index and
      // deleteBefore still lines up with selectionStart.
      buffer.delete(selectionEnd, deleteAfter + selectionEnd);
      int selectionStart = buffer.selectionStart;
      buffer.delete(selectionStart - deleteBefore, selectionStart);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeleteSurroundingTextInCodePoints)) {
         return false;
      } else {
         DeleteSurroundingTextInCodePoints command = (DeleteSurroundingTextInCodePoints)other;
         if (this.lengthBeforeCursor != command.lengthBeforeCursor) {
            return false;
         } else {
            return this.lengthAfterCursor == command.lengthAfterCursor;
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the same two fields that equals compares.
      return this.lengthBeforeCursor * 31 + this.lengthAfterCursor;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DeleteSurroundingTextInCodePointsCommand(lengthBeforeCursor=");
      builder.append(this.lengthBeforeCursor);
      builder.append(", lengthAfterCursor=");
      return builder.append(this.lengthAfterCursor).append(')').toString();
   }
}
