// Stands in for the backend's canvas scripts: the venues' banners and uploaded images, loading and saving a canvas, and serving the renders a save uploads as PNG images.
package unnamed

import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/** The canvases by id, the banners (the canvases each venue lists) and the images served under /canvas_images/, by path. */
class CanvasBackend internal constructor(private val server: BackendServer) {
    class BannerEntry(val venueId: String, val name: String)

    val canvases = ConcurrentHashMap<Int, JsonObject>()
    val banners = ConcurrentHashMap<Int, BannerEntry>()
    val images = ConcurrentHashMap<String, ByteArray>()

    /** A new banner of the venue, its canvas holding the fields of [canvas] (JSON text): its canvas id. */
    fun addBanner(venueId: String, name: String, canvas: String): Int {
        val id = server.nextId.incrementAndGet()
        canvases[id] = JsonObject(Json.parseToJsonElement(canvas).jsonObject + ("canvas_id" to JsonPrimitive(id)))
        banners[id] = BannerEntry(venueId, name)
        return id
    }

    /** An image uploaded for the venue, served as a PNG: its URL. */
    fun addUpload(venueId: String, name: String, png: ByteArray): String {
        images[uploadPath(venueId) + name] = png
        return "https://api.app.example${uploadPath(venueId)}$name"
    }

    private fun uploadPath(venueId: String?) = "/canvas_images/uploads/$venueId/"

    /** canvas_list.php: the venue's banners by id. */
    internal fun list(form: Map<String, String>) = server.json(200, buildJsonObject {
        put("banners", buildJsonArray {
            banners.filterValues { it.venueId == form["venue_id"] }.toSortedMap().forEach { (id, banner) ->
                add(buildJsonObject { put("canvas_id", id); put("name", banner.name) })
            }
        })
    })

    /** canvas_uploads.php: the venue's uploaded images by name. */
    internal fun uploads(form: Map<String, String>) = server.json(200, buildJsonObject {
        val path = uploadPath(form["venue_id"])
        put("uploads", buildJsonArray {
            images.keys.filter { it.startsWith(path) }.sorted().forEach {
                add(buildJsonObject { put("name", it.removePrefix(path)); put("url", "https://api.app.example$it") })
            }
        })
    })

    /** canvas_create.php: a new empty banner of a known venue, named by its place in the venue's list. */
    internal fun create(form: Map<String, String>): BackendServer.Reply {
        val venueId = form["venue_id"]?.takeIf { server.venueBackend.venues.containsKey(it) }
            ?: return server.json(404, buildJsonObject { put("error", "No such venue.") })
        val id = addBanner(venueId, "Banner ${banners.values.count { it.venueId == venueId } + 1}", "{}")
        return server.json(200, buildJsonObject { put("success", true); put("canvas_id", id) })
    }

    /** canvas_delete.php: the banner goes, with its canvas and renders. */
    internal fun delete(form: Map<String, String>): BackendServer.Reply {
        val id = form["canvas_id"]?.toIntOrNull()
        if (id == null || banners.remove(id) == null) return server.json(404, buildJsonObject { put("error", "No such banner.") })
        canvases.remove(id)
        images.keys.removeIf { it.startsWith("/canvas_images/$id/") }
        return server.json(200, buildJsonObject { put("success", true) })
    }
}

/**
 * canvas_list.php, canvas_create.php, canvas_delete.php and canvas_uploads.php are [CanvasBackend]'s.
 * canvas_load.php answers the canvas saved under canvas_id (404 before any save); canvas_save.php
 * keeps the posted fields, layers and transform as that canvas, and its two Base64 PNG renders,
 * which it serves under /canvas_images/ and names in the canvas's image_url and thumbnail_url.
 */
internal fun BackendServer.addCanvasEndpoints() {
    val canvases = canvasBackend.canvases
    val images = canvasBackend.images
    endpoints["/apps/canvas_list.php"] = canvasBackend::list
    endpoints["/apps/canvas_create.php"] = canvasBackend::create
    endpoints["/apps/canvas_delete.php"] = canvasBackend::delete
    endpoints["/apps/canvas_uploads.php"] = canvasBackend::uploads
    endpoints["/apps/canvas_load.php"] = { form ->
        form["canvas_id"]?.toIntOrNull()?.let(canvases::get)?.let { json(200, it) }
            ?: json(404, buildJsonObject { put("error", "No such canvas.") })
    }
    endpoints["/apps/canvas_save.php"] = { form ->
        try {
            val id = form.getValue("canvas_id").toInt()
            val imagePath = "/canvas_images/$id/image.png"
            val thumbnailPath = "/canvas_images/$id/thumbnail.png"
            val canvas = buildJsonObject {
                put("canvas_id", id)
                put("canvas_width", form.getValue("canvas_width").toInt())
                put("canvas_height", form.getValue("canvas_height").toInt())
                put("background_color", form["background_color"].orEmpty())
                put("background_image_url", form["background_image_url"].orEmpty())
                put("background_media_type", form["background_media_type"].orEmpty())
                put("background_visible", form["background_visible"].toBoolean())
                form["background_transform"]?.takeIf { it.isNotEmpty() }?.let { put("background_transform", Json.parseToJsonElement(it).jsonObject) }
                put("elements", Json.parseToJsonElement(form.getValue("canvas_data")).jsonObject)
                put("image_url", "https://api.app.example$imagePath")
                put("thumbnail_url", "https://api.app.example$thumbnailPath")
            }
            images[imagePath] = Base64.getDecoder().decode(form.getValue("image"))
            images[thumbnailPath] = Base64.getDecoder().decode(form.getValue("thumbnail"))
            canvases[id] = canvas
            json(200, buildJsonObject { put("success", true); put("canvas_id", id) })
        } catch (e: IllegalArgumentException) {
            json(400, buildJsonObject { put("success", false); put("error", "Bad canvas: ${e.message}") })
        } catch (e: NoSuchElementException) {
            json(400, buildJsonObject { put("success", false); put("error", "Bad canvas: ${e.message}") })
        }
    }
    serveImages("/canvas_images/", images)
}

/** Images go out as bytes, which an endpoint's text reply can't carry: they get their own context on the server, under [prefix]. */
internal fun BackendServer.serveImages(prefix: String, images: Map<String, ByteArray>) {
    server.createContext(prefix) { exchange ->
        exchange.use {
            val bytes = images[it.requestURI.path]
            if (bytes == null) {
                it.sendResponseHeaders(404, -1)
            } else {
                it.responseHeaders.add("Content-Type", "image/png")
                it.sendResponseHeaders(200, bytes.size.toLong())
                it.responseBody.write(bytes)
            }
        }
    }
}
