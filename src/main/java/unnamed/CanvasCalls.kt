package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

private const val CANVAS_LOAD_URL = "https://api.app.example/apps/canvas_load.php"
private const val CANVAS_SAVE_URL = "https://api.app.example/apps/canvas_save.php"
private const val CANVAS_LIST_URL = "https://api.app.example/apps/canvas_list.php"
private const val CANVAS_CREATE_URL = "https://api.app.example/apps/canvas_create.php"
private const val CANVAS_DELETE_URL = "https://api.app.example/apps/canvas_delete.php"
private const val CANVAS_UPLOADS_URL = "https://api.app.example/apps/canvas_uploads.php"

/** A canvas as the backend answers it: its fields, its elements and the URLs of its renders. */
class CanvasResponse(val json: JsonObject)

/** The canvas calls of the editor. A failed status throws [HttpException], a failed connection an IOException. */
class CanvasService(private val api: ApiService) {
    suspend fun fetchCanvas(canvasId: Int): CanvasResponse =
        CanvasResponse(post(CANVAS_LOAD_URL, "canvas_id", canvasId.toString()))

    suspend fun banners(venueId: String): List<Banner> = list(CANVAS_LIST_URL, venueId, "banners", Banner.serializer())

    /** A new empty banner of the venue: its canvas id. */
    suspend fun newBanner(venueId: String): Int = post(CANVAS_CREATE_URL, "venue_id", venueId).getValue("canvas_id").jsonPrimitive.int

    suspend fun deleteBanner(canvasId: Int) {
        post(CANVAS_DELETE_URL, "canvas_id", canvasId.toString())
    }

    /** The images uploaded for the venue. */
    suspend fun uploads(venueId: String): List<Upload> = list(CANVAS_UPLOADS_URL, venueId, "uploads", Upload.serializer())

    private suspend fun post(url: String, key: String, value: String) = Json.parseToJsonElement(api.postOrThrow(url, mapOf(key to value))).jsonObject

    private suspend fun <T> list(url: String, venueId: String, key: String, item: KSerializer<T>): List<T> =
        Json.decodeFromJsonElement(ListSerializer(item), post(url, "venue_id", venueId).getValue(key))
}

/** A banner of a venue: its canvas's id and its name. */
@Serializable
data class Banner(@SerialName("canvas_id") val id: Int, val name: String)

/** An image uploaded for a venue: its name and the URL it is served at. */
@Serializable
data class Upload(val name: String, val url: String)

/** Saves the canvas [canvasId] as [payload] gives it, with its full render and its thumbnail. */
suspend fun RemoteHost.upload(canvasId: Int, payload: CanvasPayload) {
    api.postOrThrow(
        CANVAS_SAVE_URL,
        mapOf(
            "canvas_id" to canvasId.toString(),
            "canvas_width" to payload.width.toString(),
            "canvas_height" to payload.height.toString(),
            "background_color" to payload.backgroundColor,
            "background_image_url" to payload.backgroundImageUrl,
            "background_media_type" to payload.backgroundMediaType,
            "background_visible" to payload.backgroundVisible.toString(),
            "canvas_data" to payload.canvasData.toString(),
            "background_transform" to (payload.backgroundTransform?.toString() ?: ""),
            "image" to payload.image,
            "thumbnail" to payload.thumbnail,
        ),
    )
}

/** Posts the form and answers the body; a status other than 2xx throws [HttpException]. */
internal suspend fun ApiService.postOrThrow(url: String, params: Map<String, String>): String {
    val response = post(url, params)
    if (!response.isSuccessful) throw HttpException(response)
    return response.body()?.string().orEmpty()
}
