// Stands in for kotlinx.coroutines' CoroutineScope under the name the files use.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

typealias TaskScope = CoroutineScope

fun TaskScope.context(): CoroutineContext = coroutineContext
