// Stands in for a Kotlin two-argument lambda (Function2), such as a composable (composer, changed) body.
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ComposableContent extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    /** An implementation overrides invoke or render; each name calls the other. */
    @Override
    default Object invoke(Object first, Object second) {
        return render(first, second);
    }

    default Object render(Object first, Object second) {
        return invoke(first, second);
    }
}
