// Stands in for Compose's FillElement under its short name.
package unnamed;

public class f21 extends o72 {
    public f21(Modifier outer, String kind, float... values) {
        super(outer, kind, values);
    }
}
