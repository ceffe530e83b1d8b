// Stands in for an intercepted HTTP call's outcome: how long it took, or the timed-out mark.
package unnamed;

public final class Result {
    public static final Result TIMED_OUT = new Result(0L);

    public final long duration;

    public Result(long duration) {
        this.duration = duration;
    }
}
