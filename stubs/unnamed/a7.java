// Stands in for Compose's Alignment companion under its short name (V: top start).
package unnamed;

public final class a7 {
    public static final HorizontalAlignment V = Alignments.topStart;

    private a7() {
    }
}
