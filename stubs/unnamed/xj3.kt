// Stands in for Compose foundation's fling behaviour: the friction (k0) its decay uses.
package unnamed

class xj3(@JvmField val k0: Float)
