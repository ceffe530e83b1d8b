package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

/** Where a canvas sits in a draw area: its scale and the offset of its top-left corner. */
data class CanvasFit(val scale: Float, val offsetX: Float, val offsetY: Float)

object SizeMath {
    /**
     * Fits a [width] x [height] canvas whole into a draw area of [size] (width and height packed as
     * float bits, width high), centred. An empty canvas is drawn at scale 1 from the corner.
     */
    fun fit(width: Int, height: Int, size: Long): CanvasFit {
        val areaWidth = Float.fromBits((size ushr 32).toInt())
        val areaHeight = Float.fromBits(size.toInt())
        if (width < 1 || height < 1) return CanvasFit(1f, 0f, 0f)
        val scale = minOf(areaWidth / width, areaHeight / height)
        return CanvasFit(scale, (areaWidth - width * scale) / 2f, (areaHeight - height * scale) / 2f)
    }
}

/**
 * Draws an editor state: the background colour and image, then each visible layer bottom to top.
 * A layer's x and y are its centre in canvas pixels. Images are drawn from [HitTester]'s memory
 * cache, so an image not loaded yet is left out. Live layers are filled in by the TV and draw nothing.
 */
object SceneRenderer {
    fun drawScene(
        scope: Canvas2,
        state: EditorState,
        fit: CanvasFit,
        images: HitTester,
        showSelection: Boolean,
        handleSize: Float,
        showCentreLines: Boolean,
    ) {
        val canvas = scope.settings.target!!.nativeCanvas
        val config = state.canvasSize
        val bounds = RectF(0f, 0f, config.width.toFloat(), config.height.toFloat())
        canvas.save()
        canvas.translate(fit.offsetX, fit.offsetY)
        canvas.scale(fit.scale, fit.scale)
        canvas.clipRect(bounds)
        canvas.drawColor(parseColor(config.backgroundColor, Color.BLACK))
        if (config.backgroundVisible && config.backgroundMediaType == "image") {
            images.cachedBitmap(config.backgroundImageUrl)?.let { drawBackground(canvas, it, config.backgroundTransform, bounds) }
        }
        for (layer in state.layers) {
            if (layer.properties.flag("visible")) drawLayer(canvas, layer, images)
        }
        val selected = state.layers.lastOrNull { it.id == state.selectedId }
        if (showSelection && selected != null) drawSelection(canvas, layerRect(selected.properties), handleSize)
        if (showCentreLines) {
            val paint = Paint().apply { color = Color.WHITE; alpha = 128 }
            canvas.drawLine(bounds.centerX(), 0f, bounds.centerX(), bounds.bottom, paint)
            canvas.drawLine(0f, bounds.centerY(), bounds.right, bounds.centerY(), paint)
        }
        canvas.restore()
    }

    /** A zero width or height draws the whole image over the canvas; else the crop, scaled, turned about its corner. */
    private fun drawBackground(canvas: Canvas, bitmap: Bitmap, transform: BackgroundTransform, bounds: RectF) {
        if (transform.width <= 0.0 || transform.height <= 0.0) {
            canvas.drawBitmap(bitmap, null, bounds, Paint(Paint.FILTER_BITMAP_FLAG))
            return
        }
        val crop = Rect(
            transform.cropX.toInt(),
            transform.cropY.toInt(),
            (transform.cropX + transform.width).toInt(),
            (transform.cropY + transform.height).toInt(),
        )
        val x = transform.x.toFloat()
        val y = transform.y.toFloat()
        val target = RectF(x, y, x + (transform.width * transform.scaleX).toFloat(), y + (transform.height * transform.scaleY).toFloat())
        canvas.save()
        canvas.rotate(transform.angle.toFloat(), x, y)
        canvas.drawBitmap(bitmap, crop, target, Paint(Paint.FILTER_BITMAP_FLAG))
        canvas.restore()
    }

    private fun drawLayer(canvas: Canvas, layer: Layer, images: HitTester) {
        val properties = layer.properties
        val rect = layerRect(properties)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            color = parseColor(properties.text("color"), Color.WHITE)
            alpha = (jsonDouble(properties, "opacity", 1.0).coerceIn(0.0, 1.0) * 255).toInt()
        }
        when (layer.type) {
            "image" -> images.cachedBitmap(properties.text("src"))?.let { canvas.drawBitmap(it, null, rect, paint) }
            "text" -> {
                paint.textSize = jsonDouble(properties, "fontSize", 40.0).toFloat()
                paint.textAlign = Paint.Align.CENTER
                val baseline = rect.centerY() - (paint.ascent() + paint.descent()) / 2f
                canvas.drawText(properties.text("text"), rect.centerX(), baseline, paint)
            }
            "shape" -> if (properties.text("shapeType") == "circle") canvas.drawOval(rect, paint) else canvas.drawRect(rect, paint)
        }
    }

    /** An outline round the layer and a square handle of [handleSize] at each corner. */
    private fun drawSelection(canvas: Canvas, rect: RectF, handleSize: Float) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.CYAN; style = Paint.Style.STROKE; strokeWidth = handleSize / 10f }
        canvas.drawRect(rect, paint)
        paint.style = Paint.Style.FILL
        val half = handleSize / 2f
        for (x in floatArrayOf(rect.left, rect.right)) {
            for (y in floatArrayOf(rect.top, rect.bottom)) canvas.drawRect(x - half, y - half, x + half, y + half, paint)
        }
    }

    internal fun layerRect(properties: JsonObject): RectF {
        val x = jsonDouble(properties, "x", 0.0).toFloat()
        val y = jsonDouble(properties, "y", 0.0).toFloat()
        val halfWidth = jsonDouble(properties, "width", 0.0).toFloat() / 2f
        val halfHeight = jsonDouble(properties, "height", 0.0).toFloat() / 2f
        return RectF(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight)
    }

    private fun JsonObject.text(key: String) = jsonString(this, key, "")

    /** Missing or not a boolean counts as true. */
    private fun JsonObject.flag(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull ?: true

    /** [default] for blank text or text that names no colour. */
    private fun parseColor(text: String, default: Int) = if (text.isBlank()) default else try {
        Color.parseColor(text)
    } catch (e: IllegalArgumentException) {
        default
    }
}
