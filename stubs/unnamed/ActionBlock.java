// Stands in for a Kotlin () -> Any? lambda (Function0), called as perform() or execute().
package unnamed;

public interface ActionBlock extends kotlin.jvm.functions.Function0<Object> {
    /** An implementation overrides perform or execute; each name calls the other. */
    default Object perform() {
        return execute();
    }

    default Object execute() {
        return perform();
    }

    @Override
    default Object invoke() {
        return perform();
    }
}
