package unnamed;

/**
 * Adds nothing to LayoutMeasureBlocks. It only passes the policy and measurables up.
 */
public final class MeasureBlocks extends LayoutMeasureBlocks {
    
    public MeasureBlocks(MeasurePolicy measurePolicy, Measurable[] measurables) {
        super(measurePolicy, measurables);
    }
}
