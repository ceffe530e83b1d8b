// Stands in for Compose animation's AnimationVector1D: one animated float.
package unnamed

data class AnimationVector1D(val value: Float)
