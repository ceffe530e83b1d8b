package unnamed

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONObject

/**
 * The app's API client: the calls the session screens make, over the app's HTTP client. Each call
 * posts a form with the signed-in user's id; a status other than 2xx throws HttpException, which
 * safeApiCall sorts into its results.
 */
class ApiClient(val client: HttpClient) {

    private val json = Json { ignoreUnknownKeys = true }

    /** Posts [params] and the stored session's user id to [url]; the reply is JSON. */
    suspend fun post(url: String, params: Map<String, String>): JsonElement {
        val userId = client.sessionStore.loadSession()?.user?.id?.toString().orEmpty()
        return Json.parseToJsonElement((client.service as ApiService).postOrThrow(url, params + ("user_id" to userId)))
    }

    /** The venues the user runs, of every type. */
    suspend fun venues(): VenueList =
        VenueList(json.decodeFromJsonElement(ListSerializer(Venue.serializer()), (post(VENUES_URL, emptyMap()) as JsonObject).getValue("venues")))

    /** The venue with the TV devices linked to it, active or not. */
    suspend fun devices(venueId: String): DeviceList =
        json.decodeFromJsonElement(DeviceList.Companion.serializer(), post(DEVICES_URL, mapOf("venue_id" to venueId, "action" to "list"))) as DeviceList

    /** Runs [action] (activate, deactivate or remove) on the venue's device. */
    suspend fun deviceAction(venue: Venue, device: Device, action: String): JsonElement =
        post(DEVICES_URL, mapOf("venue_id" to venue.id, "device_id" to device.id, "action" to action))

    /** The Discover posts with their authors and content, less the user's blocked authors and hidden posts. */
    suspend fun discoverPosts(): List<DiscoverItem> =
        json.decodeFromJsonElement(ListSerializer(DiscoverItem.serializer()), (post(DISCOVER_URL, emptyMap()) as JsonObject).getValue("posts"))
    /** Sends [request], a command to a device of a venue, as the form its serializer gives; a refused command throws its message. */
    suspend fun control(request: DeviceControlRequest): JSONObject =
        postChecked(CONTROL_URL, (json.encodeToJsonElement(DeviceControlRequestSerializer.INSTANCE, request) as JsonObject).mapValues { it.value.jsonPrimitive.content })

    /** A new token that opens the user's design sessions. */
    suspend fun designSessionToken(): String = (post(TOKEN_URL, emptyMap()) as JsonObject).getValue("token").jsonPrimitive.content

    companion object {
        const val VENUES_URL = "https://api.app.example/apps/user_venues.php"
        const val DEVICES_URL = "https://api.app.example/apps/venue_devices.php"
        const val DISCOVER_URL = "https://api.app.example/apps/discover_posts.php"
        const val CONTROL_URL = "https://api.app.example/apps/device_control.php"
        const val TOKEN_URL = "https://www.studio.example/api/v1/auth/design-token.php"
    }
}

/** The venue list as the API gives it. */
class VenueList(@JvmField val venues: List<Venue>)

/** The list's devices that are active, or those that are not, in the list's order. */
fun DeviceList.devices(active: Boolean): List<Device> = items.map { it as JsonObject }.filter { it["active"]?.jsonPrimitive?.boolean == active }
    .map { Device(it.getValue("id").jsonPrimitive.content, it.getValue("name").jsonPrimitive.content) }
