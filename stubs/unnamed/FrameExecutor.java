// Stands in for Compose's choreographer executor: runs each task at the next frame.
package unnamed;

import android.view.Choreographer;

import java.util.concurrent.Executor;

public final class FrameExecutor implements Executor {
    /** The index of the lambda class it was; 0 is the frame executor. */
    public final int index;
    private final Choreographer choreographer;

    public FrameExecutor(int index, Choreographer choreographer) {
        this.index = index;
        this.choreographer = choreographer;
    }

    @Override
    public void execute(Runnable task) {
        choreographer.postFrameCallback(frameTimeNanos -> task.run());
    }
}
