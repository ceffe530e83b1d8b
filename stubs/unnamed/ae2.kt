// Stands in for Compose UI's nested-scroll node: its connection's fling calls and its parent node.
package unnamed

interface ae2 {
    /** The parent nested-scroll node, if any. */
    fun P0(): ae2?

    /** onPostFling(consumed, available): the velocity this node consumed after the child's fling. */
    suspend fun j0(consumed: Long, available: Long): xy3

    /** onPreFling(available): the velocity this node consumes before the child flings. */
    suspend fun h0(available: Long): xy3
}
