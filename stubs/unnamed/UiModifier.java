// Stands in for Compose's Modifier under the files' name for a materialized or padded modifier.
package unnamed;

public class UiModifier extends Modifier {
    public UiModifier(Modifier outer, String kind, float... values) {
        super(outer, kind, values);
    }
}
