package unnamed

/**
 * Passes the velocity wrapped in AnimationVector1D, along with flingState.friction.
 */
suspend fun FlingAnimationLambda(scrollState: Animatable, initialVelocity: Float, flingState: FlingBehavior) {
    scrollState.animateDecay(AnimationVector1D(initialVelocity), flingState.friction)
}
