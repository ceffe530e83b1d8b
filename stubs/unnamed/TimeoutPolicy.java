// Stands in for an HTTP call interceptor that may answer with a timeout.
package unnamed;

public interface TimeoutPolicy {
    Result apply(CallContext context);

    long getTimeoutMillis();
}
