// Stands in for Compose's padding(PaddingValues) modifier under its short name.
package unnamed;

public final class gb2 {
    private gb2() {
    }

    public static o72 i0(Modifier modifier, pk2 padding) {
        return new o72(modifier, "padding", padding.start, padding.top, padding.end, padding.bottom);
    }
}
