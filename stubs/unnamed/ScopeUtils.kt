// Stands in for kotlinx.coroutines' coroutineScope under the name the thumbnail renderer calls.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

object ScopeUtils {
    /** Runs [block] in a child scope and returns its value once it and its children are done. */
    suspend fun <T> scoped(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)
}
