/*
 * Loads one canvas through safeApiCall and publishes the outcome into a Compose
 * MutableState<CardState>: Loading first, then Success or Error. A successful response's JSON is
 * read leniently, and every background setting has a fallback value. The elements object is
 * flattened into an ordered list of Layer values driven by the zOrder array. Layer ids are fresh
 * random UUIDs on every load, so they only identify layers within one fetched document.
 */
package unnamed

import androidx.compose.runtime.MutableState
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

internal suspend fun CanvasStateUpdater(
    canvasId: Int,
    service: CanvasService,
    cardState: MutableState<CardState>
) {
    cardState.value = CardState.Loading
    val result = safeApiCall { service.fetchCanvas(canvasId) }
    val newState: CardState = when (result) {
        is ApiResult.Success -> {
            val canvasJson = result.data.json

            // A missing or non-object transform gives scale 1 and zero for everything else, which
            // is the same result each field gets from its own fallback below.
            val transformJson = canvasJson["background_transform"] as? JsonObject
            val transform = if (transformJson != null) {
                BackgroundTransform(
                    jsonDouble(transformJson, "x", 0.0),
                    jsonDouble(transformJson, "y", 0.0),
                    jsonDouble(transformJson, "width", 0.0),
                    jsonDouble(transformJson, "height", 0.0),
                    jsonDouble(transformJson, "scaleX", 1.0),
                    jsonDouble(transformJson, "scaleY", 1.0),
                    jsonDouble(transformJson, "cropX", 0.0),
                    jsonDouble(transformJson, "cropY", 0.0),
                    jsonDouble(transformJson, "angle", 0.0)
                )
            } else {
                BackgroundTransform(0.0, 0.0, 0.0, 0.0, 1.0, 1.0, 0.0, 0.0, 0.0)
            }

            val canvasWidth = jsonInt(canvasJson, "canvas_width", 1920)
            val canvasHeight = jsonInt(canvasJson, "canvas_height", 1080)
            val backgroundColor = jsonString(canvasJson, "background_color", "#0b3d2e")
            val backgroundImageUrl = jsonString(canvasJson, "background_image_url", "")
            val backgroundMediaType = jsonString(canvasJson, "background_media_type", "image")
            // A missing, non-primitive or non-boolean value, such as the string "yes", falls back
            // to visible.
            val visibleJson = canvasJson["background_visible"] as? JsonPrimitive
            val backgroundVisible = visibleJson?.booleanOrNull ?: true
            val config = CanvasConfig(
                canvasWidth,
                canvasHeight,
                backgroundColor,
                backgroundImageUrl,
                backgroundMediaType,
                backgroundVisible,
                transform
            )

            // Without an elements object, layers stays empty and the document still loads with its
            // config.
            val elements = canvasJson["elements"] as? JsonObject
            var layers: List<Layer> = emptyList()
            if (elements != null) {
                // Missing or non-array lists are treated as empty, so any index into them resolves
                // to null and its entry is dropped.
                val serverImages = elements["images"] as? JsonArray ?: JsonArray(emptyList())
                val serverTexts = elements["texts"] as? JsonArray ?: JsonArray(emptyList())
                val serverShapes = elements["shapes"] as? JsonArray ?: JsonArray(emptyList())
                val serverZOrder = elements["zOrder"] as? JsonArray

                // Build zOrder from the backend's saved zOrder array, falling back to the image order.
                val orderedIds: List<String> = if (serverZOrder != null) {
                    // Objects, arrays and JSON nulls are skipped; numbers keep their text form, so
                    // 3 becomes "3" and later matches no prefix.
                    serverZOrder.mapNotNull { entry ->
                        val primitive = entry as? JsonPrimitive
                        if (primitive != null && primitive !is JsonNull) primitive.content else null
                    }
                } else {
                    (0..serverImages.size - 1).map { "image_$it" }
                }

                // Each id becomes at most one layer. An unparsable index, an out-of-range index or
                // a non-object element drops the entry, so "text_2" with two texts yields nothing.
                // A repeated id yields two layers over the same element.
                layers = orderedIds.mapNotNull { entry ->
                    if (entry.startsWith("image_")) {
                        val idx = entry.removePrefix("image_").toIntOrNull()
                        val newEl = if (idx != null) serverImages.getOrNull(idx) as? JsonObject else null
                        if (newEl != null) Layer(UUID.randomUUID().toString(), "image", null, newEl) else null
                    } else if (entry.startsWith("text_")) {
                        val idx = entry.removePrefix("text_").toIntOrNull()
                        val newEl = if (idx != null) serverTexts.getOrNull(idx) as? JsonObject else null
                        if (newEl != null) Layer(UUID.randomUUID().toString(), "text", null, newEl) else null
                    } else if (entry.startsWith("shape_")) {
                        val idx = entry.removePrefix("shape_").toIntOrNull()
                        val newEl = if (idx != null) serverShapes.getOrNull(idx) as? JsonObject else null
                        if (newEl != null) Layer(UUID.randomUUID().toString(), "shape", null, newEl) else null
                    } else {
                        // Any other entry names a live element stored under that key
                        val element = elements[entry] as? JsonObject
                        if (element != null) Layer(UUID.randomUUID().toString(), "live", entry, element) else null
                    }
                }
            }

            CardState.Success(CanvasDocument(config, layers, null, false))
        }
        is ApiResult.Error -> CardState.Error(result.message)
        is ApiResult.SessionExpired -> CardState.Error("Session expired - please sign in again")
        is ApiResult.NoConnection -> CardState.Error("No internet connection")
    }
    cardState.value = newState
}
