// Stands in for Compose's nested read-only snapshot: entered, restored and disposed around a block.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class NestedSnapshot extends Snapshots {
    private boolean disposed;

    NestedSnapshot(Snapshots parent, Function1<Object, ?> readObserver) {
        super(parent, readObserver);
    }

    /** Makes this the thread's current snapshot and returns the one it replaces. */
    public Snapshots enter() {
        if (disposed) throw new IllegalStateException("Cannot use a disposed snapshot");
        Snapshots previous = CURRENT.get();
        CURRENT.set(this);
        return previous;
    }

    public static void restore(Snapshots previous) {
        CURRENT.set(previous);
    }

    public void dispose() {
        disposed = true;
    }
}
