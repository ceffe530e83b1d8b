// Stands in for kotlinx.coroutines' Dispatchers under its short name: U is the IO dispatcher, where blocking reads may be interrupted.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class px0 {
    public static final CoroutineDispatcher U = Dispatchers.getIO();

    private px0() {
    }
}
