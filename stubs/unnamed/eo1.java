// Stands in for kotlinx.coroutines' Job under its shortened name.
package unnamed;

import java.util.concurrent.CancellationException;

public interface eo1 {
    /** Cancels the job; the cause may be null. */
    void f(CancellationException cause);
}
