// Stands in for a Kotlin () -> Rect? lambda giving the bounds to bring into view.
package unnamed;

public interface BoundsProvider {
    Object get();
}
