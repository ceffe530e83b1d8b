// Stands in for a Kotlin (Any?) -> Any? lambda (Function1), called as invoke.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface ComposableFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
