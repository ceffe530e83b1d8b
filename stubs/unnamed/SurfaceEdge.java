// Stands in for CameraX's SurfaceEdge, a surface passed between processing nodes.
package unnamed;

public class SurfaceEdge {
}
