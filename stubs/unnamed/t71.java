// Stands in for a Kotlin () -> Any? lambda (Function0) under its short name: a() invokes it.
package unnamed;

public interface t71 {
    Object a();
}
