/*
 * Checks that TrieNode.insert creates one child per code, that nodes along the way keep a null
 * value, and that a shorter key sharing the prefix reuses the existing nodes without adding
 * siblings.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrieNodeTest {
    @Test
    public void insertDescendsOneCodePerLevelAndStoresKeyAtLastNode() {
        TrieNode root = new TrieNode(1);
        TrieValue flag = new TrieValue(7, 8, 9);
        // With positions 0 through 2, all three codes 7, 8 and 9 become levels, so the value lands
        // on the third node.
        root.insert(flag, 0, 2);
        TrieNode first = root.children.get(7);
        TrieNode second = first.children.get(8);
        assertNull(first.value);
        assertNull(second.value);
        assertSame(flag, second.children.get(9).value);

        TrieValue shorter = new TrieValue(7, 8);
        root.insert(shorter, 0, 1);
        assertEquals(1, root.children.size());
        assertSame(second, root.children.get(7).children.get(8));
        assertSame(shorter, second.value);
        assertSame(flag, second.children.get(9).value);
    }
}
