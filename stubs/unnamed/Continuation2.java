// Stands in for kotlin's ContinuationImpl (a suspend call's frame) under the name the files use.
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class Continuation2 extends ContinuationImpl {
    protected Continuation2(Continuation<Object> completion) {
        super(completion);
    }
}
