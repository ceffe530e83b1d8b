// Stands in for kotlin's lazy value: made by its factory on first read (mode: a LazyThreadSafetyMode ordinal), shared after.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public final class LocalValue implements Lazy<Object> {
    private final Lazy<Object> lazy;

    public LocalValue(Function0<?> factory, int mode) {
        this.lazy = LazyKt.lazy(LazyThreadSafetyMode.values()[mode], factory);
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
