// Stands in for kotlinx.coroutines' CoroutineStart under its short name.
package unnamed;

import kotlinx.coroutines.CoroutineStart;

public final class ki0 {
    public static final CoroutineStart UNDISPATCHED = CoroutineStart.UNDISPATCHED;

    private ki0() {
    }
}
