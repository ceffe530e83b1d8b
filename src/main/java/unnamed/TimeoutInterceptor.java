/*
 * Wraps another TimeoutPolicy. After the delegate runs, the wrapper returns TIMED_OUT if the
 * context's elapsed time has reached the timeout minus the delegate result's duration, and
 * otherwise returns the delegate's result unchanged.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class TimeoutInterceptor implements TimeoutPolicy {

  public final long timeoutMillis;
  public final TimeoutPolicy delegate;

  public TimeoutInterceptor(long timeoutMillis, @NonNull TimeoutPolicy delegate) {
    // Rejects negative values at construction. A value of 0 is allowed and turns the check off.
    Checks.checkArgument("Timeout must be non-negative.", timeoutMillis >= 0);
    this.timeoutMillis = timeoutMillis;
    this.delegate = delegate;
  }

  @NonNull
  @Override
  public final Result apply(@NonNull CallContext context) {
    // The delegate runs first, on every call, even when the result will be replaced.
    Result older = delegate.apply(context);

    // For example, a timeout of 1000 with a duration of 300 and 700 elapsed gives 700 >= 700, so
    // the call times out.
    if (timeoutMillis > 0 && context.elapsedMillis >= timeoutMillis - older.duration) {
      return Result.TIMED_OUT;
    }

    return older;
  }

  @Override
  public final long getTimeoutMillis() {
    return timeoutMillis;
  }
}
