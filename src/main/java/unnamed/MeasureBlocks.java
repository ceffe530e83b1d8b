package unnamed;

/**
 * Adds nothing to qn2. It only passes the policy and measurables up.
 */
public final class MeasureBlocks extends qn2 {
    
    public MeasureBlocks(MeasurePolicy measurePolicy, Measurable[] measurables) {
        super(measurePolicy, measurables);
    }
}
