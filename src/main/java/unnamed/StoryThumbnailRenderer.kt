/*
 * Turns an editor scene into upload data. It draws the scene into an ARGB bitmap, makes a version
 * whose longest edge is at most 480 px, groups element properties by type with a z-order list, and
 * collects the canvas and background fields as JSON values. Both bitmaps are PNG encoded to Base64
 * and packed with the JSON into a CanvasPayload that store uploads under id. The draw scope's
 * settings are borrowed only for the drawing and put back afterwards, and isLoading is set to
 * false once the upload ends, whether it succeeded or failed.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Base64
import java.io.ByteArrayOutputStream
import kotlin.math.roundToInt

class StoryThumbnailRenderer(
    private val scene: EditorState,
    private val options: HitTester,
    private val store: RemoteHost,
    private val id: Int,
    private val isLoading: StateProperty,
) {
    /**
     * The steps depend on their order: the bitmap is fully drawn before it is scaled and
     * compressed, and the loading flag is cleared only after the upload.
     */
    suspend fun render() {
        val info = scene.info
        val width = info.width
        val height = info.height
        // A zero or negative scene size is clamped to 1 so createBitmap gets valid dimensions; the
        // JSON fields and the fit call still use the unclamped values from info.
        val bitmapWidth = if (width < 1) 1 else width
        val bitmapHeight = if (height < 1) 1 else height

        // Step 1: Draw the scene into a bitmap of the canvas size
        val scaledState = scene.copy(scene.info, scene.elements, null, false)
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val density: Bitmap2 = ResourceKeys.createDefault()
        val drawScope: Canvas2 = Canvas2()
        val target = CanvasWrapper()
        target.nativeCanvas = canvas
        // Size packed as two float bit patterns: width in the high half, height in the low half
        val packedSize = (bitmapWidth.toFloat().toRawBits().toLong() shl 32) or
            (bitmapHeight.toFloat().toRawBits().toLong() and 0xffffffffL)

        // Point the draw scope at the bitmap canvas and put its previous parameters back afterwards
        val settings = drawScope.settings
        // The four current values are saved before being replaced, so they can be written back
        // once drawing is done.
        val previousDensity = settings.density
        val previousDirection = settings.direction
        val previousTarget = settings.target
        val previousSize = settings.size
        settings.density = density
        settings.direction = Direction.Ltr
        settings.target = target
        // For a 2 x 1 bitmap the packed size is 0x400000003F800000, the bits of 2.0f above those
        // of 1.0f; the mask stops a sign-extended low half from overwriting the high bits.
        settings.size = packedSize

        // save and restore bracket drawScene, so any transform or clip it leaves on the canvas is
        // dropped before the settings are put back.
        target.save()
        SceneRenderer.drawScene(drawScope, scaledState, SizeMath.fit(width, height, drawScope.currentSize()), options, false, 80f, false)
        target.restore()

        settings.density = previousDensity
        settings.direction = previousDirection
        settings.target = previousTarget
        settings.size = previousSize

        // Step 2: Downscale so that the longest edge is at most 480 px for the thumbnail
        val halfScale = 480f / maxOf(bitmap.width, bitmap.height)
        // A 1080 x 1920 bitmap gives 480 / 1920 = 0.25 and a 270 x 480 thumbnail; a bitmap whose
        // longest edge is 480 or less gives a factor of 1 or more and is reused as it is, so both
        // images are then the same object.
        val scaledBitmap = if (halfScale >= 1f) bitmap else {
            val newW = (bitmap.width * halfScale).roundToInt()
            val newH = (bitmap.height * halfScale).roundToInt()
            // A 1 x 2000 strip scales by 0.24 and its width rounds to 0, which is raised to 1.
            Bitmap.createScaledBitmap(bitmap, newW.coerceAtLeast(1), newH.coerceAtLeast(1), true)
        }

        // Step 3: Build canvasData map
        val imageParams = mutableListOf<Any?>()
        val textParams = mutableListOf<Any?>()
        val shapeParams = mutableListOf<Any?>()
        val zOrder = mutableListOf<String>()

        // zOrder names each element by its type and its index within that type's list, so image,
        // text, image gives image_0, text_0, image_1; a live element adds only its liveId, and
        // only when that is non-null, and any other type is skipped.
        scene.elements.forEach { item ->
            when (item.type) {
                "image" -> {
                    imageParams.add(item.properties)
                    zOrder.add("image_${imageParams.size - 1}")
                }
                "text" -> {
                    textParams.add(item.properties)
                    zOrder.add("text_${textParams.size - 1}")
                }
                "shape" -> {
                    shapeParams.add(item.properties)
                    zOrder.add("shape_${shapeParams.size - 1}")
                }
                "live" -> {
                    item.liveId?.let { zOrder.add(it) }
                }
            }
        }

        val canvasMap: Map<String, Any?> = buildMap {
            put("images", JsonList(imageParams))
            put("texts", JsonList(textParams))
            put("shapes", JsonList(shapeParams))
            put("zOrder", JsonList(zOrder.map { fileName -> JsonValues.string(fileName) }))
        }

        // ks holds the grouped element lists plus the zOrder list and goes into the payload as its
        // canvas data.
        val ks = JsonMap(canvasMap)

        val backgroundTransform = info.backgroundTransform
        val canvasDataMap: Map<String, Any?> = buildMap {
            put("canvas_width", JsonValues.number(info.width))
            put("canvas_height", JsonValues.number(info.height))
            put("background_color", JsonValues.string(info.backgroundColor))
            put("background_image_url", JsonValues.string(info.backgroundImageUrl))
            put("background_media_type", JsonValues.string(info.backgroundMediaType))
            put("background_visible", JsonValues.bool(info.backgroundVisible))

            val bgTransformMap = mapOf(
                "x" to JsonValues.number(backgroundTransform.x),
                "y" to JsonValues.number(backgroundTransform.y),
                "width" to JsonValues.number(backgroundTransform.width),
                "height" to JsonValues.number(backgroundTransform.height),
                "scaleX" to JsonValues.number(backgroundTransform.scaleX),
                "scaleY" to JsonValues.number(backgroundTransform.scaleY),
                "cropX" to JsonValues.number(backgroundTransform.cropX),
                "cropY" to JsonValues.number(backgroundTransform.cropY),
                "angle" to JsonValues.number(backgroundTransform.angle)
            )
            put("background_transform", JsonMap(bgTransformMap))
        }

        // Read the background transform back out of the built map
        val backgroundTransformFromCanvasData = JsonMap(canvasDataMap).get("background_transform") as? JsonMap

        // Step 4: Encode the full quality bitmap to PNG
        val fullStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fullStream)
        // NO_WRAP keeps the Base64 text on one line with no newline characters.
        val fullImageB64 = Base64.encodeToString(fullStream.toByteArray(), Base64.NO_WRAP)

        // Step 5: Encode the scaled-down bitmap to PNG for the thumbnail
        val scaledStream = ByteArrayOutputStream()
        // When no downscale happened, this encodes the same bitmap again and both strings come out
        // equal.
        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, scaledStream)
        val scaledImageB64 = Base64.encodeToString(scaledStream.toByteArray(), Base64.NO_WRAP)

        // Step 6: Build payload
        val payload = CanvasPayload(
            info.width,
            info.height,
            info.backgroundColor,
            info.backgroundImageUrl,
            info.backgroundMediaType,
            info.backgroundVisible,
            ks,
            backgroundTransformFromCanvasData,
            fullImageB64,
            scaledImageB64
        )

        // Step 7: Upload and wait for it to finish
        try {
            ScopeUtils.scoped { store.upload(id, payload) }
        } finally {
            // Cleared once the upload ends, whether it returned or threw.
            isLoading.setValue(false)
        }
    }
}
