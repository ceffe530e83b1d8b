// Stands in for Compose's fillMaxSize modifier under its short name.
package unnamed;

public final class gc3 {
    public static final f21 b = SizeModifiers.fillMaxSize;

    private gc3() {
    }
}
