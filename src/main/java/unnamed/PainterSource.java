package unnamed;

import kotlin.Lazy;

/** A lazily made value (kotlin.Lazy) under the app's name. */
public final class PainterSource implements Lazy<Object> {
    private final Lazy<?> lazy;

    public PainterSource(Lazy<?> lazy) {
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
