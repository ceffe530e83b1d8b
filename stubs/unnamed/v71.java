// Stands in for kotlin's Function1 under its short name: i invokes it.
package unnamed;

import kotlin.jvm.functions.Function1;

public interface v71 extends Function1<Object, Object> {
    Object i(Object value);

    @Override
    default Object invoke(Object value) {
        return i(value);
    }
}
