package unnamed

import org.json.JSONObject
import retrofit2.Response

/** The API client the requests run on (kind 2 posts its form through its HTTP client). */
typealias ApiContext = ApiClient

/** The HTTP client as the comment loader posts forms through it. */
typealias FormClient = HttpClient

typealias HttpResponse = Response<ResponseBody>

typealias ResponseBody = okhttp3.ResponseBody

typealias MutableValue = MutableState

typealias Action = Runnable

typealias DeviceRecord = Device

typealias CredentialRequest = ApiRequest

typealias SettingRequest = ApiRequest

typealias DeactivateDeviceRequest = ApiRequest

val ApiClient.httpClient: HttpClient get() = client

val <T> Response<T>.raw: okhttp3.Response get() = raw()

val <T> Response<T>.body: T? get() = body()

val Response<*>.errorBody: ResponseBody? get() = errorBody()

/** Posts [form] to [url] as a suspend call made with [continuation]: COROUTINE_SUSPENDED or the [HttpResponse]. */
fun FormClient.postForm(url: String, form: Map<String, String>, continuation: TaskContinuation): Any? =
    callSuspending(continuation) { (service as ApiService).post(url, form) }

/** The text a request answers with. */
data class ResponseData(val text: String)

/** The venue a device action is made in. */
data class DeviceOptions(val venueId: String)

/** A setting of a venue's screens, by its key. */
data class Setting(val key: String)

/** A new value for one setting. */
data class SettingChange(val setting: Setting, val value: String)

/** What the server keeps after a save, and to how many of the venue's devices it went at once. */
data class SavedSettings(val confirmedValue: String, val deliveredCount: Int)

object ApiCalls {
    /** [safeApiCall] of [request], as a suspend call made with [continuation]. */
    fun run(request: suspend () -> Any?, continuation: TaskContinuation): Any? =
        callSuspending(continuation) { safeApiCall(request) }
}

/**
 * One API request as a suspend block; [kind] picks it: 0 deactivates [second] (a device) in the
 * venue of [third] (its options), 1 sets the change [third] in the settings named [second],
 * 2 changes the signed-in user's password from [second] to [third].
 */
class ApiRequest(
    private val api: ApiContext?,
    private val second: Any?,
    private val third: Any?,
    @Suppress("UNUSED_PARAMETER") completion: TaskContinuation?,
    private val kind: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val client = api!!
        return when (kind) {
            0 -> client.postChecked(
                "https://api.app.example/apps/device_deactivate.php",
                mapOf("venueid" to (third as DeviceOptions).venueId, "device_id" to (second as DeviceRecord).id)
            )
            1 -> (third as SettingChange).let { change ->
                client.postChecked(
                    "https://api.app.example/apps/settings.php",
                    mapOf("name" to second as String, "key" to change.setting.key, "value" to change.value)
                )
            }
            else -> ResponseData(
                client.postChecked(
                    "https://api.app.example/apps/change_password.php",
                    mapOf("current" to second as String, "password" to third as String)
                ).getString("message")
            )
        }
    }
}

/** Saves a venue's settings; the answer tells the kept value and how many devices got it. */
suspend fun HttpClient.saveSettings(venue: String, masjidName: String, settings: String): SavedSettings {
    val reply = ApiClient(this).postChecked(
        "https://api.app.example/apps/save_settings.php",
        mapOf("venueid" to venue, "masjid_name" to masjidName, "settings" to settings)
    )
    return SavedSettings(reply.getString("value"), reply.getInt("delivered"))
}

/**
 * Posts [form] through the API client, which adds the signed-in user's id and throws an HTTP
 * error status as its HttpException; a reply with success false throws its message.
 */
internal suspend fun ApiClient.postChecked(url: String, form: Map<String, String>): JSONObject {
    val reply = JSONObject(post(url, form).toString())
    if (!reply.optBoolean("success", true)) {
        throw IllegalStateException(reply.optString("message").ifBlank { "The request was not accepted. Please try again." })
    }
    return reply
}
