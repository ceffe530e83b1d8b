// Stands in for a compiled Kotlin () -> Any? lambda class; kind 17 reads a NestedFlingHelper's coroutine scope.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CalculateNestedScope implements Function0<Object> {
    public final int kind;
    private final Object target;

    public CalculateNestedScope(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        return ((NestedFlingHelper) target).coroutineScope;
    }
}
