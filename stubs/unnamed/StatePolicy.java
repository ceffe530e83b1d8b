// Stands in for Compose's SnapshotMutationPolicy: when a written value counts as unchanged.
package unnamed;

import java.util.Objects;

public class StatePolicy {
    /** structuralEqualityPolicy: equal values do not recompose. */
    public static final StatePolicy DEFAULT = new StatePolicy(false);
    /** referentialEqualityPolicy. */
    public static final StatePolicy REFERENTIAL = new StatePolicy(true);

    private final boolean referential;

    StatePolicy(boolean referential) {
        this.referential = referential;
    }

    public boolean equivalent(Object a, Object b) {
        return referential ? a == b : Objects.equals(a, b);
    }
}
