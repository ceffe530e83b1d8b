// Stands in for kotlin's Result.Failure under its short name.
package unnamed;

public final class j03 extends FailureResult {
    public j03(Throwable exception) {
        super(exception);
    }
}
