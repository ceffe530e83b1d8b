// Stands in for Compose UI's Placeable: a measured size (width, height) and where it sits.
package unnamed;

public class Placeable {
    public final int width;
    public final int height;
    public int x, y;

    public Placeable(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
