// Stands in for a Kotlin (Any?) -> Any? lambda (Function1), called as invoke or call.
package unnamed;

public interface ComposableFunction extends kotlin.jvm.functions.Function1<Object, Object> {
    /** An implementation overrides invoke or call; each name calls the other. */
    @Override
    default Object invoke(Object value) {
        return call(value);
    }

    default Object call(Object value) {
        return invoke(value);
    }
}
