// Stands in for kotlin's lambda of the given arity that adapts a config callback to the registry.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CallbackAdapter extends Lambda<Unit> implements Function1<ConfigSet, Unit> {
    public final ConfigCallback callback;

    public CallbackAdapter(int arity, ConfigCallback callback) {
        super(arity);
        this.callback = callback;
    }

    @Override
    public Unit invoke(ConfigSet set) {
        callback.accept(set);
        return Unit.INSTANCE;
    }
}
