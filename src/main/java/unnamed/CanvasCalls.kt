package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import retrofit2.HttpException

private const val CANVAS_LOAD_URL = "https://api.app.example/apps/canvas_load.php"
private const val CANVAS_SAVE_URL = "https://api.app.example/apps/canvas_save.php"

/** A canvas as the backend answers it: its fields, its elements and the URLs of its renders. */
class CanvasResponse(val json: JsonObject)

/** The canvas calls of the editor. A failed status throws [HttpException], a failed connection an IOException. */
class CanvasService(private val api: ApiService) {
    suspend fun fetchCanvas(canvasId: Int): CanvasResponse =
        CanvasResponse(Json.parseToJsonElement(api.postOrThrow(CANVAS_LOAD_URL, mapOf("canvas_id" to canvasId.toString()))).jsonObject)
}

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
