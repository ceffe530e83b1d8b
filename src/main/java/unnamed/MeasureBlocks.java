package unnamed;

/**
 * Adds nothing to qn2. It only passes the policy and measurables up.
 */
public final class MeasureBlocks extends qn2 {
    
    public MeasureBlocks(pn2 measurePolicy, ms3[] measurables) {
        super(measurePolicy, measurables);
    }
}
