package unnamed

import kotlinx.coroutines.Deferred

/** A data repository whose refresher reloads entries by id. */
interface Repository {
    fun refresher(): Refresher
}

/** Starts a refresh of the given ids (force: even when fresh) and hands back its outcome. */
interface Refresher {
    fun refresh(ids: Set<String>, force: Boolean): Deferred<*>
}
