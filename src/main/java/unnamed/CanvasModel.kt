package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull

/** How the background image sits on the canvas: offset, size, scale, crop and rotation in degrees. */
data class BackgroundTransform(
    val x: Double,
    val y: Double,
    val width: Double,
    val height: Double,
    val scaleX: Double,
    val scaleY: Double,
    val cropX: Double,
    val cropY: Double,
    val angle: Double,
)

/** A canvas's size in pixels and its background. */
data class CanvasConfig(
    @JvmField val width: Int,
    @JvmField val height: Int,
    val backgroundColor: String,
    val backgroundImageUrl: String,
    val backgroundMediaType: String,
    val backgroundVisible: Boolean,
    val backgroundTransform: BackgroundTransform,
)

/** One layer of a canvas: its type (image, text, shape or live), a live element's key, and its properties. */
data class Layer(
    @JvmField val id: String,
    @JvmField val type: String,
    @JvmField val liveId: String?,
    @JvmField val properties: JsonObject,
)

/** The canvas being edited: its config, its layers bottom to top, the selected layer and the lock. */
data class EditorState(
    @JvmField val canvasSize: CanvasConfig,
    @JvmField val layers: List<Layer>,
    @JvmField val selectedId: String?,
    @JvmField val locked: Boolean,
) {
    val info: CanvasConfig get() = canvasSize
    val elements: List<Layer> get() = layers

    companion object {
        /** [copy] as Java calls it: each bit of [defaults] (1, 2, 4, 8 by parameter) keeps [state]'s value. */
        @JvmStatic
        fun copy(
            state: EditorState,
            canvasSize: CanvasConfig?,
            layers: List<Layer>?,
            selectedId: String?,
            locked: Boolean,
            defaults: Int,
        ) = EditorState(
            if (defaults and 1 != 0) state.canvasSize else canvasSize!!,
            if (defaults and 2 != 0) state.layers else layers!!,
            if (defaults and 4 != 0) state.selectedId else selectedId,
            if (defaults and 8 != 0) state.locked else locked,
        )
    }
}

typealias CanvasDocument = EditorState

/** The holder of the editor's current state, which edit actions read and replace. */
class ElementHolder(@JvmField var value: Any?)

/** What the canvas card shows: loading, the loaded canvas, or an error message. */
sealed class CardState {
    data object Loading : CardState()

    data class Success(val document: EditorState) : CardState()

    data class Error(val message: String) : CardState()
}

/** What the canvas upload sends: the canvas's fields, its layers as JSON, and both renders as Base64 PNG. */
data class CanvasPayload(
    val width: Int,
    val height: Int,
    val backgroundColor: String,
    val backgroundImageUrl: String,
    val backgroundMediaType: String,
    val backgroundVisible: Boolean,
    val canvasData: JsonObject,
    val backgroundTransform: JsonObject?,
    val image: String,
    val thumbnail: String,
)

private fun primitive(json: JsonObject, key: String) = (json[key] as? JsonPrimitive)?.takeUnless { it is JsonNull }

/** The field as a number; [default] when it is missing, null or not a number. */
fun jsonDouble(json: JsonObject, key: String, default: Double) = primitive(json, key)?.doubleOrNull ?: default

/** The field as a whole number (a fraction is cut off); [default] when it is missing, null or not a number. */
fun jsonInt(json: JsonObject, key: String, default: Int) = primitive(json, key)?.doubleOrNull?.toInt() ?: default

/** The field as text; [default] when it is missing, null or not a primitive. */
fun jsonString(json: JsonObject, key: String, default: String) = ResourceKeys.getString(json, key) ?: default

/** JSON values from plain ones; the of- names are the same calls under the names Java code uses. */
object JsonValues {
    @JvmStatic
    fun string(value: String) = JsonPrimitive(value)

    @JvmStatic
    fun number(value: Number) = JsonPrimitive(value)

    @JvmStatic
    fun bool(value: Boolean) = JsonPrimitive(value)

    @JvmStatic
    fun ofString(value: String) = string(value)

    @JvmStatic
    fun ofNumber(value: Double) = number(value)

    @JvmStatic
    fun ofBoolean(value: Boolean) = bool(value)
}

typealias JsonMap = JsonObject

/** A JSON object of [entries], whose values are JSON values or null. */
fun JsonMap(entries: Map<String, Any?>) = JsonObject(entries.mapValues { toJsonElement(it.value) })

/** A JSON array of [items], which are JSON values or null. */
fun JsonList(items: List<Any?>) = JsonArray(items.map(::toJsonElement))

private fun toJsonElement(value: Any?): JsonElement =
    value as? JsonElement ?: if (value == null) JsonNull else throw IllegalArgumentException("Not a JSON value: $value")
