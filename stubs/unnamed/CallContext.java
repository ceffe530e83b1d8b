// Stands in for an intercepted HTTP call's state: the time spent on it so far.
package unnamed;

public final class CallContext {
    public final long elapsedMillis;

    public CallContext(long elapsedMillis) {
        this.elapsedMillis = elapsedMillis;
    }
}
