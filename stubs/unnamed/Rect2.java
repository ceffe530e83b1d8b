// Stands in for Compose's geometry Rect: left, top, right and bottom in pixels.
package unnamed;

public final class Rect2 {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public Rect2(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /** The overlap of the two rects (empty or inverted when they don't meet). */
    public Rect2 intersect(Rect2 other) {
        return new Rect2(Math.max(left, other.left), Math.max(top, other.top),
                Math.min(right, other.right), Math.min(bottom, other.bottom));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Rect2 && ((Rect2) o).left == left && ((Rect2) o).top == top
                && ((Rect2) o).right == right && ((Rect2) o).bottom == bottom;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new float[] {left, top, right, bottom});
    }

    @Override
    public String toString() {
        return "Rect.fromLTRB(" + left + ", " + top + ", " + right + ", " + bottom + ")";
    }
}
