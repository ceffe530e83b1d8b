/*
 * Checks that IndexedRunnable runs its action exactly once for each index from -1 through 6,
 * counting calls in a one-element array the lambda can change.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IndexedRunnableTest {
    @Test
    public void runsItsActionOnceForAnyIndex() {
        for (int index = -1; index <= 6; index++) {
            int[] calls = {0};
            new IndexedRunnable(() -> calls[0]++, index).run();
            assertEquals("index " + index, 1, calls[0]);
        }
    }
}
