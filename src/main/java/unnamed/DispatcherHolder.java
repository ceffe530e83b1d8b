package unnamed;

public abstract class DispatcherHolder {

    public static final Dispatcher dispatcher;

    static {
        // Read only so that the selector class is initialized first.
        DispatcherFactory selector = DispatcherSelectors.DEFAULT;
        // Assigned once at class initialisation and never changed afterwards.
        dispatcher = DispatcherProvider.DEFAULT;
    }
}
