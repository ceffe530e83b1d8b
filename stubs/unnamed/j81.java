// Stands in for kotlin's Function2 under its short name: g invokes it.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface j81 extends Function2<Object, Object, Object> {
    Object g(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return g(first, second);
    }
}
