// Stands in for Compose UI's nested-scroll node: its connection's fling calls and its parent node.
package unnamed

interface NestedScrollNode {
    /** The parent nested-scroll node, if any. */
    fun parentNestedScrollNode(): NestedScrollNode?

    /** The velocity this node consumed after the child's fling. */
    suspend fun onPostFling(consumed: Long, available: Long): Velocity

    /** The velocity this node consumes before the child flings. */
    suspend fun onPreFling(available: Long): Velocity
}
