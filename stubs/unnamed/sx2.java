// Stands in for Kotlin's Ref.ObjectRef under its short name: a captured variable, U its value.
package unnamed;

public final class sx2 {
    public Object U;
}
