package unnamed

/**
 * Passes the velocity wrapped in ys0, along with flingState.k0.
 */
suspend fun FlingAnimationLambda(scrollState: fg, initialVelocity: Float, flingState: xj3) {
    scrollState.a(ys0(initialVelocity), flingState.k0)
}
