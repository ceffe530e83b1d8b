// Stands in for the result of a guarded read: the size read.
package unnamed;

public final class AcquireResult {
    public final long size;

    public AcquireResult(long size) {
        this.size = size;
    }
}
