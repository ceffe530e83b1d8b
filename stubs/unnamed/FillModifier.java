// Stands in for Compose's FillElement (fillMaxSize, fillMaxWidth).
package unnamed;

public class FillModifier extends UiModifier {
    public FillModifier(String kind) {
        super(Modifier.EMPTY, kind);
    }
}
