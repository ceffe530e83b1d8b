// Stands in for Compose's ProduceStateScope: the state a producer fills and the coroutine context it runs in.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class StateProducerScope(val state: ValueState, override val coroutineContext: CoroutineContext) : CoroutineScope
