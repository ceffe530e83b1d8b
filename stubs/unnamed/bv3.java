// Stands in for kotlin.Unit under its short name.
package unnamed;

public final class bv3 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private bv3() {
    }
}
