// Stands in for Compose's Snapshot: the current snapshot of this thread and the read observers of nested ones.
package unnamed;

import kotlin.jvm.functions.Function1;

public class Snapshots {
    private static final Snapshots GLOBAL = new Snapshots(null, null);
    static final ThreadLocal<Snapshots> CURRENT = new ThreadLocal<>();

    final Snapshots parent;
    final Function1<Object, ?> readObserver;

    Snapshots(Snapshots parent, Function1<Object, ?> readObserver) {
        this.parent = parent;
        this.readObserver = readObserver;
    }

    public static Snapshots current() {
        Snapshots current = CURRENT.get();
        return current != null ? current : GLOBAL;
    }

    /** A snapshot inside this one whose reads are also told to readObserver. */
    public NestedSnapshot takeNested(Function1<Object, ?> readObserver) {
        return new NestedSnapshot(this, readObserver);
    }

    /** Tells this snapshot's and its parents' observers that a state was read. */
    static void recordRead(Object state) {
        for (Snapshots s = CURRENT.get(); s != null; s = s.parent) {
            if (s.readObserver != null) s.readObserver.invoke(state);
        }
    }
}
