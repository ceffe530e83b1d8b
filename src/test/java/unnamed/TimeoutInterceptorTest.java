/*
 * Checks TimeoutInterceptor with a Delegate policy that counts its calls and returns a fixed
 * Result carrying a duration. The interceptor calls the delegate every time, then reports
 * TIMED_OUT once the context's elapsed time reaches the timeout less that duration.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class TimeoutInterceptorTest {
    static final class Delegate implements TimeoutPolicy {
        final Result result;
        int calls;

        Delegate(long duration) {
            result = new Result(duration);
        }

        public Result apply(CallContext context) {
            calls++;
            return result;
        }

        public long getTimeoutMillis() {
            // Returns 0 for its own timeout; the tests only read the interceptor's.
            return 0;
        }
    }

    @Test
    public void timesOutWhenElapsedReachesTimeoutLessDelegateDuration() {
        Delegate delegate = new Delegate(1000);
        TimeoutInterceptor interceptor = new TimeoutInterceptor(5000, delegate);
        // With a timeout of 5000 and a duration of 1000 the limit is 4000: 3999 passes the
        // delegate's result, 4000 times out, and both calls reach the delegate.
        assertSame(delegate.result, interceptor.apply(new CallContext(3999)));
        assertSame(Result.TIMED_OUT, interceptor.apply(new CallContext(4000)));
        assertEquals(2, delegate.calls);
        assertEquals(5000, interceptor.getTimeoutMillis());
    }

    @Test
    public void zeroTurnsTheCheckOffAndNegativeIsRejected() {
        Delegate delegate = new Delegate(1000);
        // A zero timeout never expires, even at Long.MAX_VALUE elapsed, while a negative timeout
        // fails in the constructor.
        assertSame(delegate.result, new TimeoutInterceptor(0, delegate).apply(new CallContext(Long.MAX_VALUE)));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new TimeoutInterceptor(-1, delegate));
        assertEquals("Timeout must be non-negative.", e.getMessage());
    }
}
