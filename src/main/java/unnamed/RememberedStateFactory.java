/*
 * Decides whether a remembered state can be reused for a request or must be replaced. Subclasses
 * build requests through createRequest. updateState keeps a mutable state when the request is new,
 * and keeps an immutable one when its value is unchanged. In every other case it wraps the value
 * in a fresh state of the kind that the request's isNew flag selects.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class RememberedStateFactory {
    public final MutableStateHolder stateHolder;

    public RememberedStateFactory(ActionBlock actionBlock) {
        this.stateHolder = new MutableStateHolder(actionBlock);
    }

    public RememberedState getState() {
        return this.stateHolder;
    }

    public abstract StateRequest createRequest(Object value);

    public final RememberedState updateState(StateRequest request, RememberedState existing) {
        RememberedState referentialEqualityState = null;

        if (existing instanceof MutableRememberedState) {
            // A mutable state is reused only for a new request, and its value is written in place.
            if (request.isNew) {
                referentialEqualityState = existing;
                ((MutableRememberedState) referentialEqualityState).state.setValue(request.getValue());
            }
        } else if (existing instanceof ImmutableRememberedState) {
            // An immutable state is reused only for a request that is not new and has allowSame or
            // a key, and only when the values are equal by equals. For example, the same value 5
            // keeps the old object, while 6 yields a new ImmutableRememberedState.
            if ((request.allowSame || request.key != null) && !request.isNew) {
                boolean areEqual = Intrinsics.areEqual(request.getValue(), ((ImmutableRememberedState) existing).value);
                if (areEqual) {
                    referentialEqualityState = existing;
                }
            }
        } else if (existing instanceof RememberedMarker) {
            request.getClass();
        }

        if (referentialEqualityState == null) {
            if (request.isNew) {
                // A null policy falls back to StatePolicy.DEFAULT.
                StateEntry stateEntry = new StateEntry(request.getValue(), request.policy == null ? StatePolicy.DEFAULT : (StatePolicy) request.policy);
                referentialEqualityState = new MutableRememberedState(stateEntry);
            } else {
                Object value = request.getValue();
                referentialEqualityState = new ImmutableRememberedState(value);
            }
        }

        return referentialEqualityState;
    }
}
