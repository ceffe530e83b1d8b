/*
 * Checks that LayoutNodeOwners.getOwner returns the owner set on a node and throws
 * IllegalStateException, with a fixed message, while none is set.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class LayoutNodeOwnersTest {
    @Test
    fun getOwnerGivesTheOwnerAndFailsOnADetachedNode() {
        val node = LayoutScope()
        val e = assertThrows(IllegalStateException::class.java) { LayoutNodeOwners.getOwner(node) }
        assertEquals("LayoutNode should be attached to an owner", e.message)
        val owner = object : LayoutOwner {}
        node.owner = owner
        assertSame(owner, LayoutNodeOwners.getOwner(node))
    }
}
