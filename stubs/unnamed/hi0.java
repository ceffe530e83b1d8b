// Stands in for kotlinx.coroutines' CoroutineScope under its short name.
package unnamed;

import kotlinx.coroutines.CoroutineScope;

public interface hi0 extends CoroutineScope {
}
