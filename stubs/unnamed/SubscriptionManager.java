// Stands in for Compose foundation's lazy measured-item provider base: measures an item's placeables.
package unnamed;

import java.util.List;

public abstract class SubscriptionManager {
    /** The arity of the compiled lambda this base was (the item factory's two arguments). */
    public final int arity;

    protected SubscriptionManager(int arity) {
        this.arity = arity;
    }

    public final List getPlaceables(MeasureScope measureScope, int index, long constraints) {
        return measureScope.measure(index, constraints);
    }
}
