// Stands in for Compose animation's Fade transition part: the alpha it fades from or to.
package unnamed

data class FadeSpec(val alpha: Float)
