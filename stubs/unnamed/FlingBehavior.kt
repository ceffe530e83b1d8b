// Stands in for Compose foundation's fling behaviour: the friction its decay uses.
package unnamed

class FlingBehavior(@JvmField val friction: Float)
