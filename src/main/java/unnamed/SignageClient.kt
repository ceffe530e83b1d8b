package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import retrofit2.HttpException

/**
 * The app's client for the signage backend, over the app's HTTP client: the signed-in user's
 * venues, and pairing the TV code that is pending with the venue chosen for it.
 */
class SignageClient(val client: HttpClient) {
    /** The code of the TV to pair next, as typed, scanned or given by a deep link. */
    @Volatile
    var pendingCode: String? = null

    /** The id of the venue chosen for the pending code: a state, so that screens follow the choice. */
    private val venueChoice = ComposeFactories.mutableStateOf(null)
    var pendingVenueId: String?
        get() = venueChoice.value as String?
        set(value) {
            venueChoice.value = value
        }

    /** The signed-in user's venues. */
    suspend fun venues(): ApiResult<List<Venue>> {
        val userId = userId() ?: return ApiResult.SessionExpired
        return safeApiCall {
            val reply = postSignageForm(client, "$SIGNAGE_API/venues/list.php", mapOf("user_id" to userId.toString()))
            reply.getValue("venues").jsonArray.map { Json.decodeFromJsonElement(Venue.serializer(), it) }
        }
    }

    /**
     * Pairs the pending code with the signed-in user and the chosen venue; the answer is the
     * web-session URL of the activation page for the TV's new key.
     */
    suspend fun pairPendingCode(): ApiResult<String> {
        val userId = userId() ?: return ApiResult.SessionExpired
        val code = pendingCode ?: return ApiResult.Error("No TV code to pair.")
        val params = mapOf("code" to code, "user_id" to userId.toString(), "venue_id" to pendingVenueId.orEmpty())
        return safeApiCall {
            val reply = postSignageForm(client, "$SIGNAGE_API/device/pair.php", params)
            val keyId = ResourceKeys.getString(reply, "key_id") ?: throw IllegalStateException("The server returned an unreadable response.")
            SignagePairingScreens.buildWebSessionUrl(keyId, userId, ResourceKeys.getString(reply, "venue_id").orEmpty())
        }
    }

    private fun userId(): Int? = client.sessionStore.loadSession()?.user?.id
}

const val SIGNAGE_API = "https://www.signage.example/api/v1"

/**
 * Posts a form to the signage backend and reads its JSON object. HTTP 401 is thrown as an
 * [HttpException]; another failed status as an error with the backend's "error" text.
 */
internal suspend fun postSignageForm(client: HttpClient, url: String, params: Map<String, String>): JsonObject {
    val response = (client.service as ApiService).post(url, params)
    if (response.code() == 401) throw HttpException(response)
    val text = (if (response.isSuccessful) response.body() else response.errorBody())?.string().orEmpty()
    val json = runCatching { Json.parseToJsonElement(text).jsonObject }.getOrNull()
    if (!response.isSuccessful) {
        throw IllegalStateException(json?.let { ResourceKeys.getString(it, "error") } ?: "The request failed (${response.code()}).")
    }
    return json ?: throw IllegalStateException("The server returned an unreadable response.")
}
