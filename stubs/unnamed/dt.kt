// Stands in for kotlinx.coroutines' CoroutineScope.isActive under its short name.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

object dt {
    fun x(scope: CoroutineScope): Boolean = scope.isActive
}
