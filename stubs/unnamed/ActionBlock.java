// Stands in for a Kotlin () -> Any? lambda (Function0), called as perform().
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ActionBlock extends kotlin.jvm.functions.Function0<Object> {
    Object perform();

    @Override
    default Object invoke() {
        return perform();
    }
}
