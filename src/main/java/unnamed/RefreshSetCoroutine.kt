package unnamed

import kotlinx.coroutines.coroutineScope
import java.util.LinkedHashSet

// Asks the repository's refresher to refresh the given ids and waits for the outcome.
suspend fun Repository.refreshSet(ids: LinkedHashSet<String>, force: Boolean) = coroutineScope {
    // Suspends until the refresh result is available.
    refresher().refresh(ids, force).await()
}
