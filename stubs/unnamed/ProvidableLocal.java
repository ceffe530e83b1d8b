// Stands in for Compose's static and dynamic ProvidableCompositionLocal.
package unnamed;

/**
 * Dynamic locals' requests carry the default equality policy.
 */
public final class ProvidableLocal extends RememberedStateFactory {
    private final boolean dynamic;

    public ProvidableLocal(boolean dynamic, ActionBlock defaultFactory) {
        super(defaultFactory);
        this.dynamic = dynamic;
    }

    @Override
    public StateRequest createRequest(Object value) {
        return new StateRequest(this, value, dynamic, value == null, dynamic ? StatePolicy.DEFAULT : null);
    }
}
