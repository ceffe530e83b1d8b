// Stands in for Compose UI's requireLayoutCoordinates for a modifier node.
package unnamed;

public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static LookaheadScope lookaheadDelegate(HandlerBase node) {
        if (!node.isAttached || node.coordinates == null) {
            throw new IllegalStateException("Cannot get LayoutCoordinates, Modifier.Node is not attached.");
        }
        return node.coordinates;
    }
}
