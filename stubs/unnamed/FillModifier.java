// Stands in for Compose's FillElement (fillMaxSize, fillMaxWidth).
package unnamed;

public class FillModifier extends f21 {
    public FillModifier(String kind) {
        super(Modifier.EMPTY, kind);
    }
}
