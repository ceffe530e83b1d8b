// Stands in for kotlinx.coroutines' default dispatcher, made once by the selected factory.
package unnamed;

public final class DispatcherProvider {
    public static final Dispatcher DEFAULT = DispatcherSelectors.DEFAULT.create();

    private DispatcherProvider() {
    }
}
