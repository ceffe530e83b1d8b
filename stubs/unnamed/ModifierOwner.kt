// Stands in for Compose foundation's BringIntoViewParent: the node that a bring-into-view request goes on to.
package unnamed

interface ModifierOwner {
    /** Brings the rect that [rect] gives, in [coordinates], into view. */
    suspend fun bringIntoView(coordinates: LookaheadScope, rect: () -> GeometryRect?)
}
