// Stands in for Compose animation's decay animation on a scroll value: starts a decay at a velocity.
package unnamed

interface Animatable {
    /** Animates from the current value with [initialVelocity], slowed by [friction]. */
    suspend fun animateDecay(initialVelocity: AnimationVector1D, friction: Float)
}
