package unnamed

/**
 * Only delegates to N on the given scope.
 */
suspend fun ScopeWaitLambda(scope: zc) {
    scope.N()
}
