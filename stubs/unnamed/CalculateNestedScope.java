// Stands in for a compiled Kotlin () -> Any? lambda class; kind 17 reads a NestedFlingHelper's coroutine scope.
package unnamed;

public final class CalculateNestedScope implements t71 {
    public final int kind;
    private final Object target;

    public CalculateNestedScope(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object a() {
        return ((NestedFlingHelper) target).coroutineScope;
    }
}
