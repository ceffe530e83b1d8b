package unnamed;

import kotlin.Unit;

/** Small composable bodies chosen by index; each is given the composer. */
public final class IndexedLambda implements ComposableFunction {
    public final int index;

    public IndexedLambda(int index) {
        this.index = index;
    }

    @Override
    public Object invoke(Object composer) {
        switch (index) {
            case 18:
                // The canvas area while the canvas loads.
                CommonViews.LoadingIndicator(null, (Composer) composer, 0, 1);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("No content for index " + index);
        }
    }
}
