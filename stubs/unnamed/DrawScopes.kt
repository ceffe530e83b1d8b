// Stands in for Compose UI's CanvasDrawScope and AndroidCanvas: the draw parameters (density, direction, target canvas, size) over an android.graphics.Canvas.
package unnamed

import android.graphics.Canvas

typealias Bitmap2 = Density
typealias Direction = ResolveContext

/** Compose's default density under the name the thumbnail renderer calls. */
fun ResourceKeys.createDefault(): Bitmap2 = density()

/** A Compose canvas over [nativeCanvas]. */
class CanvasWrapper {
    lateinit var nativeCanvas: Canvas

    fun save() {
        nativeCanvas.save()
    }

    fun restore() {
        nativeCanvas.restore()
    }
}

/** What a draw scope draws with; [size] holds the width's float bits in the high half, the height's in the low. */
class DrawParams(var density: Density, var direction: ResolveContext, var target: CanvasWrapper?, var size: Long)

/** A draw scope: its [settings] point it at a target canvas of some size. */
class Canvas2 {
    val settings = DrawParams(ResourceKeys.density(), ResolveContext.Ltr, null, 0L)

    fun currentSize(): Long = settings.size
}
