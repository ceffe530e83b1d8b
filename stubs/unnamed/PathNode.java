// Stands in for Compose's PathNode, the base of vector path commands.
package unnamed;

public abstract class PathNode {
    public final boolean isCurve;
    public final boolean isQuad;

    /**
     * Takes the mask of the Kotlin default-argument constructor: bit 0 set leaves isCurve false,
     * bit 1 set leaves isQuad false; a flag whose bit is clear was passed as true.
     */
    public PathNode(int defaults) {
        this.isCurve = (defaults & 1) == 0;
        this.isQuad = (defaults & 2) == 0;
    }
}
