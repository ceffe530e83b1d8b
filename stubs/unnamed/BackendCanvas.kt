// Stands in for the backend's canvas scripts: loading and saving a canvas, and serving the renders a save uploads as PNG images.
package unnamed

import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * canvas_load.php answers the canvas saved under canvas_id (404 before any save); canvas_save.php
 * keeps the posted fields, layers and transform as that canvas, and its two Base64 PNG renders,
 * which it serves under /canvas_images/ and names in the canvas's image_url and thumbnail_url.
 */
internal fun BackendServer.addCanvasEndpoints() {
    val canvases = ConcurrentHashMap<Int, JsonObject>()
    val images = ConcurrentHashMap<String, ByteArray>()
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
