// Stands in for kotlinx.coroutines' CoroutineScope under its short name; N() waits until the scope's job completes.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job

typealias zc = CoroutineScope

suspend fun zc.N() = this.coroutineContext.job.join()
