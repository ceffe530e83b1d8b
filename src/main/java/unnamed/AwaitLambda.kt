package unnamed

/**
 * Returns only after pending.c() returns.
 */
suspend fun AwaitLambda(pending: lr2) {
    pending.c()
}
