// Stands in for kotlin's Result.Failure: the failure a runCatching keeps in place of a value.
package unnamed;

public class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        this.exception = exception;
    }
}
