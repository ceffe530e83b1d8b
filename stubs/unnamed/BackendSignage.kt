// Stands in for the signage backend's part of the app's backend: the codes TVs show, pairing and the paired TVs' venues.
package unnamed

import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The signage state of one [BackendServer]; the endpoints read and change it. */
class SignageBackend internal constructor(private val server: BackendServer) {
    /** A TV that shows [code]; pairing gives it a key, the user who paired it, its venue and its device there. */
    class Tv(val code: String) {
        @Volatile
        var keyId: String? = null

        @Volatile
        var pairedBy: Int? = null

        @Volatile
        var device: VenueBackend.TvDevice? = null

        /** The venue it was last paired with, or "". */
        val venueId: String get() = device?.venueId.orEmpty()
    }

    /** The TVs, by the code each shows. */
    val tvs = ConcurrentHashMap<String, Tv>()

    /** A venue of the user, kept with the other venues of the backend. */
    fun addVenue(userId: Int, name: String): Venue = server.venueBackend.addVenue(userId, name, "mosque")

    /** A TV starts showing [code], waiting to be paired. */
    fun registerTv(code: String): Tv = Tv(code).also { tvs[code] = it }

    /**
     * Pairs the TV showing the code with the user and the venue the call names: it gets a key, kept
     * when the same user pairs it again, and is the venue's active device named by its code (one
     * device, moved when it is paired with another venue). An unknown code or venue, or a code
     * another user paired, answers an error.
     */
    internal fun pair(form: Map<String, String>): BackendServer.Reply {
        val userId = form["user_id"]?.toIntOrNull()?.takeIf { server.accounts.containsKey(it) }
            ?: return server.json(401, buildJsonObject { put("error", "Please sign in again.") })
        val tv = tvs[form["code"].orEmpty()]
            ?: return server.json(404, buildJsonObject { put("error", "No TV shows this code. Check the code on the TV and try again.") })
        val venueId = form["venue_id"].orEmpty()
        if (server.venueBackend.venues[venueId]?.ownerId != userId) return server.json(404, buildJsonObject { put("error", "No such venue.") })
        synchronized(tv) {
            if (tv.pairedBy.let { it != null && it != userId }) return server.json(409, buildJsonObject { put("error", "This TV is already paired.") })
            if (tv.keyId == null) tv.keyId = UUID.randomUUID().toString()
            tv.pairedBy = userId
            val devices = server.venueBackend.devices
            val device = tv.device?.takeIf { devices[it.id] === it } ?: server.venueBackend.addDevice(venueId, "TV ${tv.code}").also { tv.device = it }
            device.venueId = venueId
            device.active = true
        }
        return server.json(200, buildJsonObject { put("key_id", tv.keyId); put("venue_id", tv.venueId) })
    }

    /** The venue of the TV paired under the key. */
    internal fun tvVenue(form: Map<String, String>): BackendServer.Reply {
        val tv = tvs.values.firstOrNull { it.keyId != null && it.keyId == form["keyid"] }
            ?: return server.json(404, buildJsonObject { put("error", "No TV is paired under this key.") })
        return server.json(200, buildJsonObject { put("venue_id", tv.venueId) })
    }
}

private val signageBackends: MutableMap<BackendServer, SignageBackend> = Collections.synchronizedMap(WeakHashMap())

/** The signage state of this server: add venues and TVs to it. */
val BackendServer.signage: SignageBackend get() = signageBackends.getValue(this)

internal fun BackendServer.addSignageEndpoints() {
    val signage = SignageBackend(this)
    signageBackends[this] = signage
    endpoints["/api/v1/venues/list.php"] = venueBackend::listVenues
    endpoints["/api/v1/device/pair.php"] = signage::pair
    endpoints["/api/v1/device/venue.php"] = signage::tvVenue
}
