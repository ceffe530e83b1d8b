// Stands in for Compose UI's Placeable: a measured size (U width, V height) and where it sits.
package unnamed;

public class no2 {
    public final int U;
    public final int V;
    public int x, y;

    public no2(int width, int height) {
        this.U = width;
        this.V = height;
    }
}
