// Stands in for Compose's Modifier: a chain of size, padding and other elements the host view applies.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Modifier {
    public static final Modifier EMPTY = new Modifier(null, null, null);

    final Modifier outer;
    public final String kind;
    public final float[] values;

    Modifier(Modifier outer, String kind, float[] values) {
        this.outer = outer == null || outer.kind == null ? null : outer;
        this.kind = kind;
        this.values = values;
    }

    public UiModifier then(String kind, float... values) {
        return new UiModifier(this, kind, values);
    }

    /** The elements, outermost first. */
    public List<Modifier> elements() {
        List<Modifier> out = new ArrayList<>();
        for (Modifier m = this; m != null && m.kind != null; m = m.outer) out.add(0, m);
        return out;
    }
}
