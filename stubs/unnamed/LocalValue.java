// Stands in for kotlin's lazy value: made by its factory on first read (mode: a LazyThreadSafetyMode ordinal), shared after.
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

public class LocalValue implements Lazy<Object> {
    private final Lazy<?> lazy;

    public LocalValue(Function0<?> factory, int mode) {
        this(LazyKt.lazy(LazyThreadSafetyMode.values()[mode], factory));
    }

    public LocalValue(Lazy<?> lazy) {
        this.lazy = lazy;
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
