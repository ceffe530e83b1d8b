// Stands in for Compose's Modifier under its short name.
package unnamed;

public class o72 extends UiModifier {
    public o72(Modifier outer, String kind, float... values) {
        super(outer, kind, values);
    }
}
