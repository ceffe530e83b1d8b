package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** A coroutine context element; ScreenContent(1) folds elements' names into one string. */
public abstract class CoroutineContextElement extends AbstractCoroutineContextElement {
    protected CoroutineContextElement(CoroutineContext.Key<?> key) {
        super(key);
    }
}
