// Stands in for Compose UI's layout measure blocks: a measure policy with the measurables it measures.
package unnamed;

public class LayoutMeasureBlocks {
    public final MeasurePolicy measurePolicy;
    public final Measurable[] measurables;

    public LayoutMeasureBlocks(MeasurePolicy measurePolicy, Measurable[] measurables) {
        this.measurePolicy = measurePolicy;
        this.measurables = measurables;
    }
}
