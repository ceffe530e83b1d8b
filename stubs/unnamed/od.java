// Stands in for a compiled Kotlin () -> Any? lambda class; kind 17 reads a NestedFlingHelper's coroutine scope.
package unnamed;

public final class od implements t71 {
    public final int kind;
    private final Object target;

    public od(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object a() {
        return ((NestedFlingHelper) target).coroutineScope;
    }
}
