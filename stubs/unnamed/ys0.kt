// Stands in for Compose animation's AnimationVector1D: one animated float.
package unnamed

data class ys0(val value: Float)
