// Stands in for Compose's PathBuilder: records the path nodes of a vector icon.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class VectorPathBuilder {
    /** A path command other than the relative curve: its SVG letter (lower case is relative) and its numbers. */
    public static final class Node extends PathNode {
        public final char command;
        public final float[] args;

        Node(char command, float... args) {
            super(command == 'C' || command == 'S' || command == 's' ? 2 : 3);
            this.command = command;
            this.args = args;
        }
    }

    public final List<PathNode> nodes = new ArrayList<>();

    /**
     * The argument is ignored here, while Compose's PathBuilder constructor takes no argument at
     * all.
     */
    public VectorPathBuilder(int unused) {
    }

    /**
     * Compose adds a distinct PathNode class for each command, such as MoveTo, LineTo or Close;
     * this stub records every command except the relative curve as one Node tagged by its letter.
     */
    private VectorPathBuilder add(char command, float... args) {
        nodes.add(new Node(command, args));
        return this;
    }

    public VectorPathBuilder moveTo(float x, float y) { return add('M', x, y); }
    public VectorPathBuilder lineTo(float x, float y) { return add('L', x, y); }
    public VectorPathBuilder lineToRelative(float dx, float dy) { return add('l', dx, dy); }
    public VectorPathBuilder horizontalLineTo(float x) { return add('H', x); }
    public VectorPathBuilder horizontalLineToRelative(float dx) { return add('h', dx); }
    public VectorPathBuilder verticalLineTo(float y) { return add('V', y); }
    public VectorPathBuilder verticalLineToRelative(float dy) { return add('v', dy); }
    public VectorPathBuilder curveTo(float x1, float y1, float x2, float y2, float x3, float y3) { return add('C', x1, y1, x2, y2, x3, y3); }
    public VectorPathBuilder curveToRelative(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        nodes.add(new RelativeCurveTo(dx1, dy1, dx2, dy2, dx3, dy3));
        return this;
    }
    public VectorPathBuilder reflectiveCurveTo(float x2, float y2, float x3, float y3) { return add('S', x2, y2, x3, y3); }
    public VectorPathBuilder reflectiveCurveToRelative(float dx2, float dy2, float dx3, float dy3) { return add('s', dx2, dy2, dx3, dy3); }
    public VectorPathBuilder close() { return add('Z'); }
}
