// Stands in for Compose's ImageVector: named paths of path nodes (RelativeCurveTo among them) over a viewport, drawn with android.graphics.Path.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import java.util.List;

public final class ImageVector {
    public final String name;
    public final float width, height, viewportWidth, viewportHeight;
    public final List<VectorPath> paths;

    static final class VectorPath {
        final List<PathNode> nodes;
        final SolidBrush fill;

        VectorPath(List<PathNode> nodes, SolidBrush fill) {
            this.nodes = nodes;
            this.fill = fill;
        }
    }

    ImageVector(String name, float width, float height, float viewportWidth, float viewportHeight, List<VectorPath> paths) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
        this.paths = paths;
    }

    /** Draws the icon scaled into w by h; a tint other than 0 replaces the fill colours. */
    public void draw(Canvas canvas, int w, int h, int tint) {
        // Compose's ImageVector has no drawing method of its own and is drawn through a vector
        // painter; this stub scales the viewport straight onto the canvas.
        canvas.save();
        canvas.scale(w / viewportWidth, h / viewportHeight);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (VectorPath p : paths) {
            paint.setColor(tint != 0 ? tint : ColorScheme.argb(p.fill.color));
            canvas.drawPath(toPath(p.nodes), paint);
        }
        canvas.restore();
    }

    /** The path commands as an Android path; a reflective curve mirrors the last control point. */
    public static Path toPath(List<PathNode> nodes) {
        Path path = new Path();
        float x = 0, y = 0, startX = 0, startY = 0, ctrlX = 0, ctrlY = 0;
        char last = 0;
        for (PathNode node : nodes) {
            char command;
            float[] a;
            if (node instanceof RelativeCurveTo) {
                RelativeCurveTo r = (RelativeCurveTo) node;
                command = 'c';
                a = new float[] {r.dx1, r.dy1, r.dx2, r.dy2, r.dx3, r.dy3};
            } else {
                command = ((VectorPathBuilder.Node) node).command;
                a = ((VectorPathBuilder.Node) node).args;
            }
            boolean rel = Character.isLowerCase(command);
            float ox = rel ? x : 0, oy = rel ? y : 0;
            switch (Character.toUpperCase(command)) {
                case 'M':
                    x = ox + a[0]; y = oy + a[1]; startX = x; startY = y;
                    path.moveTo(x, y);
                    break;
                case 'L':
                    x = ox + a[0]; y = oy + a[1];
                    path.lineTo(x, y);
                    break;
                case 'H':
                    x = ox + a[0];
                    path.lineTo(x, y);
                    break;
                case 'V':
                    y = oy + a[0];
                    path.lineTo(x, y);
                    break;
                case 'C':
                    path.cubicTo(ox + a[0], oy + a[1], ox + a[2], oy + a[3], ox + a[4], oy + a[5]);
                    ctrlX = ox + a[2]; ctrlY = oy + a[3];
                    x = ox + a[4]; y = oy + a[5];
                    break;
                case 'S': {
                    boolean curve = last == 'C' || last == 'S';
                    float x1 = curve ? 2 * x - ctrlX : x, y1 = curve ? 2 * y - ctrlY : y;
                    path.cubicTo(x1, y1, ox + a[0], oy + a[1], ox + a[2], oy + a[3]);
                    ctrlX = ox + a[0]; ctrlY = oy + a[1];
                    x = ox + a[2]; y = oy + a[3];
                    break;
                }
                // Any other command, quadratic curves and arcs among them, closes the path in this
                // stub, unlike Compose's path parser, which draws them.
                default:
                    path.close();
                    x = startX; y = startY;
            }
            last = Character.toUpperCase(command);
        }
        return path;
    }
}
