// Stands in for the backend's venue part: each user's venues with their types, the venues' TV devices (list, activate, deactivate, remove, commands) and design-session tokens.
package unnamed

import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The venue state of one [BackendServer]; the endpoints read and change it. */
class VenueBackend internal constructor(private val server: BackendServer) {
    class OwnedVenue(val venue: Venue, val ownerId: Int)

    class TvDevice(val id: String, @Volatile var venueId: String, val name: String) {
        @Volatile
        var active = true

        /** The last command sent to it, by its action. */
        @Volatile
        var lastCommand: String? = null

        /** Its schedule as commands set it: enabled, dark_time, resume_time, restart_enabled and restart_time. */
        val schedule = ConcurrentHashMap<String, String>()
    }

    /** The venues by id. */
    val venues = ConcurrentHashMap<String, OwnedVenue>()

    /** The devices by id. */
    val devices = ConcurrentHashMap<String, TvDevice>()

    /** The design-session tokens given out, with the user each belongs to. */
    val tokens = ConcurrentHashMap<String, Int>()

    fun addVenue(ownerId: Int, name: String, type: String): Venue =
        Venue(server.nextId.incrementAndGet().toString(), name, type).also { venues[it.id] = OwnedVenue(it, ownerId) }

    fun addDevice(venueId: String, name: String): TvDevice =
        TvDevice(server.nextId.incrementAndGet().toString(), venueId, name).also { devices[it.id] = it }

    private fun user(form: Map<String, String>) = form["user_id"]?.toIntOrNull()?.takeIf { server.accounts.containsKey(it) }

    private fun signInAgain() = server.json(401, buildJsonObject { put("error", "Please sign in again.") })

    internal fun listVenues(form: Map<String, String>): BackendServer.Reply {
        val userId = user(form) ?: return signInAgain()
        return server.json(200, buildJsonObject {
            put("venues", buildJsonArray {
                venues.values.filter { it.ownerId == userId }.sortedBy { it.venue.id.toInt() }.forEach { owned ->
                    add(buildJsonObject { put("id", owned.venue.id); put("name", owned.venue.name); put("type", owned.venue.type) })
                }
            })
        })
    }

    /** list, activate, deactivate or remove a device of a venue the user owns. */
    internal fun deviceAction(form: Map<String, String>): BackendServer.Reply {
        val userId = user(form) ?: return signInAgain()
        val venueId = form["venue_id"].orEmpty()
        if (venues[venueId]?.ownerId != userId) return server.json(403, buildJsonObject { put("error", "Not your venue.") })
        if (form["action"] == "list") {
            return server.json(200, buildJsonObject {
                venues.getValue(venueId).venue.let { put("venue", buildJsonObject { put("id", it.id); put("name", it.name); put("type", it.type) }) }
                put("items", buildJsonArray {
                    devices.values.filter { it.venueId == venueId }.sortedBy { it.id.toInt() }.forEach { device ->
                        add(buildJsonObject { put("id", device.id); put("name", device.name); put("active", device.active) })
                    }
                })
            })
        }
        val device = devices[form["device_id"].orEmpty()]?.takeIf { it.venueId == venueId }
            ?: return server.json(404, buildJsonObject { put("error", "No such device.") })
        when (form["action"]) {
            "activate" -> device.active = true
            "deactivate" -> device.active = false
            "remove" -> devices.remove(device.id)
            else -> return server.json(400, buildJsonObject { put("error", "Unknown action.") })
        }
        return server.json(200, buildJsonObject { put("success", true) })
    }

    /** A command to a device of a venue the user owns: its last command, and the schedule fields it carries are kept. */
    internal fun control(form: Map<String, String>): BackendServer.Reply {
        val userId = user(form) ?: return signInAgain()
        val device = devices[form["device_id"].orEmpty()]?.takeIf { it.venueId == form["venue_id"] && venues[it.venueId]?.ownerId == userId }
            ?: return server.json(200, buildJsonObject { put("success", false); put("message", "This device is not one of the venue's.") })
        device.lastCommand = form["action"]
        listOf("enabled", "dark_time", "resume_time", "restart_enabled", "restart_time").forEach { key -> form[key]?.let { device.schedule[key] = it } }
        return server.json(200, buildJsonObject { put("success", true) })
    }

    internal fun designToken(form: Map<String, String>): BackendServer.Reply {
        val userId = user(form) ?: return signInAgain()
        val token = UUID.randomUUID().toString()
        tokens[token] = userId
        return server.json(200, buildJsonObject { put("token", token) })
    }
}

/** The venue state of this server. */
val BackendServer.venueBackend: VenueBackend
    get() = VenueBackendStates.of(this)

private object VenueBackendStates {
    private val states = Collections.synchronizedMap(WeakHashMap<BackendServer, VenueBackend>())

    fun of(server: BackendServer): VenueBackend = synchronized(states) { states.getOrPut(server) { VenueBackend(server) } }
}

internal fun BackendServer.addVenueEndpoints() {
    val backend = venueBackend
    endpoints["/apps/user_venues.php"] = backend::listVenues
    endpoints["/apps/venue_devices.php"] = backend::deviceAction
    endpoints["/apps/device_control.php"] = backend::control
    endpoints["/api/v1/auth/design-token.php"] = backend::designToken
}
