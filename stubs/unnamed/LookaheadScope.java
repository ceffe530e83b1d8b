// Stands in for Compose UI's LayoutCoordinates: a node's bounds in the root.
package unnamed;

public final class LookaheadScope {
    private final HandlerBase node;
    private final GeometryRect rect;

    public LookaheadScope(HandlerBase node, GeometryRect boundsInRoot) {
        this.node = node;
        this.rect = boundsInRoot;
    }

    public HandlerBase getNode() {
        return node;
    }

    public GeometryRect getRect() {
        return rect;
    }

    /** other's bounds in these coordinates (localBoundingBoxOf), clipped to this one's size when asked. */
    public LookaheadScope measure(LookaheadScope other, boolean clipBounds) {
        GeometryRect local = new GeometryRect(other.rect.left - rect.left, other.rect.top - rect.top,
                other.rect.right - rect.left, other.rect.bottom - rect.top);
        if (clipBounds) {
            local = local.intersect(new GeometryRect(0, 0, rect.right - rect.left, rect.bottom - rect.top));
        }
        return new LookaheadScope(other.node, local);
    }
}
