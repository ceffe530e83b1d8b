// Stands in for Compose UI's layout measure blocks: a measure policy with the measurables it measures.
package unnamed;

public class qn2 {
    public final pn2 measurePolicy;
    public final ms3[] measurables;

    public qn2(pn2 measurePolicy, ms3[] measurables) {
        this.measurePolicy = measurePolicy;
        this.measurables = measurables;
    }
}
