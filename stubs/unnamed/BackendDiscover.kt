// Stands in for the backend's Discover, settings and device endpoints: the posts' list with their authors, content and images, each user's blocks and hidden posts, comments per post, settings with their delivered count, device deactivation and password change.
package unnamed

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** The state these endpoints keep for one server. */
class DiscoverBackend {
    /** A post: its author's user id, its title, its header image's URL ("" for none) and its content blocks. */
    class Post(val authorId: Int, val title: String, val headerUrl: String, val blocks: JsonArray)

    /** Post id to the post. */
    val posts = ConcurrentHashMap<Int, Post>()

    /** The posts' PNG images by path, served under /discover_images/. */
    val images = ConcurrentHashMap<String, ByteArray>()

    private val nextPostId = AtomicInteger()

    /** User id to the authors that user blocked. */
    val blocks = ConcurrentHashMap<Int, MutableSet<Int>>()

    /** User id to the posts that user hid. */
    val hidden = ConcurrentHashMap<Int, MutableSet<Int>>()

    /** Post id to its comment rows, as the server answers them. */
    val comments = ConcurrentHashMap<Int, MutableList<JsonElement>>()

    /** Venue id to its saved settings. */
    val venueSettings = ConcurrentHashMap<String, String>()

    /** Settings name to its values by key. */
    val settings = ConcurrentHashMap<String, MutableMap<String, String>>()

    /**
     * Adds a post by [authorId] and answers its id: [text] as a text block, then an image block for
     * each of [pictures]; [header] is its header image, or null for none. Images are PNG.
     */
    fun addPost(authorId: Int, title: String, text: String, header: ByteArray?, vararg pictures: ByteArray): Int {
        val id = nextPostId.incrementAndGet()
        fun url(name: String, png: ByteArray) = "/discover_images/$id/$name.png".let { images[it] = png; "https://api.app.example$it" }
        val blocks = buildJsonArray {
            add(buildJsonObject { put("type", "text"); put("attributes", buildJsonObject { put("text", text) }) })
            pictures.forEachIndexed { index, png ->
                add(buildJsonObject { put("type", "image"); put("attributes", buildJsonObject { put("src", url("$index", png)) }) })
            }
        }
        posts[id] = Post(authorId, title, header?.let { url("header", it) }.orEmpty(), blocks)
        return id
    }

    /** Adds a comment row by [userId] to the post, as the comments endpoint answers it. */
    fun addComment(postId: Int, userId: Int, nickname: String, content: String, date: String) {
        comments.getOrPut(postId) { CopyOnWriteArrayList() }.add(buildJsonObject {
            put("user_id", userId.toString()); put("nickname", nickname); put("comment_content", content); put("comment_date", date)
        })
    }
}

private val discoverStates = Collections.synchronizedMap(WeakHashMap<BackendServer, DiscoverBackend>())

val BackendServer.discover: DiscoverBackend get() = discoverStates.getValue(this)

internal fun BackendServer.addDiscoverEndpoints() {
    val state = DiscoverBackend()
    discoverStates[this] = state
    val byId = mapOf<String, (Map<String, String>) -> BackendServer.Reply>(
        "13" to { form -> listComments(state, form) },
        "143" to { form -> hidePost(state, form) },
        "144" to { form -> blockAuthor(state, form) }
    )
    val dispatch = { form: Map<String, String> ->
        byId[form["id"]]?.invoke(form) ?: json(400, buildJsonObject { put("error", "Unknown id.") })
    }
    endpoints["/app_functions.php"] = dispatch
    endpoints["/functions.php"] = dispatch
    endpoints["/apps/discover_posts.php"] = { form -> signedIn(form) { account -> listPosts(state, account.id) } }
    serveImages("/discover_images/", state.images)
    endpoints["/apps/change_password.php"] = { form -> signedIn(form) { account -> changePassword(account, form) } }
    endpoints["/apps/settings.php"] = { form -> signedIn(form) { setSetting(state, form) } }
    endpoints["/apps/save_settings.php"] = { form -> signedIn(form) { saveSettings(state, form) } }
    endpoints["/apps/device_deactivate.php"] = { form -> signedIn(form) { deactivateDevice(state, form) } }
}

/** Runs [work] for the account of the form's user_id; an unknown one answers 401. */
private fun BackendServer.signedIn(form: Map<String, String>, work: (BackendServer.Account) -> BackendServer.Reply): BackendServer.Reply {
    val account = accounts[form["user_id"]?.toIntOrNull()]
        ?: return json(401, buildJsonObject { put("message", "Session expired.") })
    return work(account)
}

private fun BackendServer.failure(message: String) = json(200, buildJsonObject { put("success", false); put("message", message) })

/** 13, mode 0: the post's comments, less those by authors the user blocked; an unknown post answers 404. */
private fun BackendServer.listComments(state: DiscoverBackend, form: Map<String, String>): BackendServer.Reply {
    val postId = form["post_ID"]?.toIntOrNull()
    if (postId == null || !state.posts.containsKey(postId)) return json(404, buildJsonObject { put("error", "No such post.") })
    val blocked = state.blocks[form["userid"]?.toIntOrNull()].orEmpty()
    val rows = state.comments[postId].orEmpty().filterNot { row ->
        (row as? JsonObject)?.get("user_id")?.jsonPrimitive?.content?.toIntOrNull() in blocked
    }
    return json(200, buildJsonArray { rows.forEach { add(it) } })
}

/** The posts, oldest first, with their authors' names, less those the user hid and those by authors the user blocked. */
private fun BackendServer.listPosts(state: DiscoverBackend, userId: Int): BackendServer.Reply {
    val blocked = state.blocks[userId].orEmpty()
    val hidden = state.hidden[userId].orEmpty()
    return json(200, buildJsonObject {
        put("posts", buildJsonArray {
            state.posts.toSortedMap().filter { (id, post) -> id !in hidden && post.authorId !in blocked }.forEach { (id, post) ->
                add(buildJsonObject {
                    put("postId", id); put("authorId", post.authorId); put("author", accounts[post.authorId]?.name.orEmpty()); put("title", post.title)
                    put("content", buildJsonObject { put("header", buildJsonObject { put("imageUrl", post.headerUrl) }); put("blocks", post.blocks) })
                })
            }
        })
    })
}

/** 143: hides a known post from the user; anything unknown answers []. */
private fun BackendServer.hidePost(state: DiscoverBackend, form: Map<String, String>): BackendServer.Reply {
    val userId = form["user_id"]?.toIntOrNull()?.takeIf { accounts.containsKey(it) }
    val postId = form["post_id"]?.toIntOrNull()?.takeIf { state.posts.containsKey(it) }
    if (userId == null || postId == null) return json(200, buildJsonArray {})
    state.hidden.getOrPut(userId) { ConcurrentHashMap.newKeySet() }.add(postId)
    return json(200, buildJsonArray { add(buildJsonObject { put("hidden", postId.toString()) }) })
}

/** 144: blocks an author of posts for the user; anything unknown, or the user itself, answers []. */
private fun BackendServer.blockAuthor(state: DiscoverBackend, form: Map<String, String>): BackendServer.Reply {
    val userId = form["user_id"]?.toIntOrNull()?.takeIf { accounts.containsKey(it) }
    val authorId = form["block_id"]?.toIntOrNull()?.takeIf { id -> state.posts.values.any { it.authorId == id } && id != userId }
    if (userId == null || authorId == null) return json(200, buildJsonArray {})
    state.blocks.getOrPut(userId) { ConcurrentHashMap.newKeySet() }.add(authorId)
    return json(200, buildJsonArray { add(buildJsonObject { put("blocked", authorId.toString()) }) })
}

private fun BackendServer.changePassword(account: BackendServer.Account, form: Map<String, String>): BackendServer.Reply {
    if (form["current"] != account.password) return failure("The current password is wrong.")
    val password = form["password"].orEmpty()
    if (password.length < 6) return failure("The new password needs at least 6 characters.")
    account.password = password
    return json(200, buildJsonObject { put("success", true); put("message", "Password changed.") })
}

/** Sets one value in the named settings; a blank name or key answers 400. */
private fun BackendServer.setSetting(state: DiscoverBackend, form: Map<String, String>): BackendServer.Reply {
    val name = form["name"].orEmpty()
    val key = form["key"].orEmpty()
    if (name.isBlank() || key.isBlank()) return json(400, buildJsonObject { put("error", "Name and key are needed.") })
    state.settings.getOrPut(name) { ConcurrentHashMap() }[key] = form["value"].orEmpty()
    return json(200, buildJsonObject { put("success", true) })
}

/** Keeps the venue's settings and its name, where one is given; delivered counts the venue's active devices, which get them at once. */
private fun BackendServer.saveSettings(state: DiscoverBackend, form: Map<String, String>): BackendServer.Reply {
    val venueId = form["venueid"].orEmpty()
    if (venueId.isBlank()) return failure("No venue was given.")
    val settings = form["settings"].orEmpty()
    state.venueSettings[venueId] = settings
    val name = form["masjid_name"].orEmpty()
    if (name.isNotBlank()) venueBackend.venues.computeIfPresent(venueId) { _, owned -> VenueBackend.OwnedVenue(owned.venue.copy(name = name), owned.ownerId) }
    val delivered = venueBackend.devices.values.count { it.venueId == venueId && it.active }
    return json(200, buildJsonObject { put("success", true); put("value", settings); put("delivered", delivered) })
}

private fun BackendServer.deactivateDevice(state: DiscoverBackend, form: Map<String, String>): BackendServer.Reply {
    val device = venueBackend.devices[form["device_id"]]?.takeIf { it.venueId == form["venueid"] }
        ?: return failure("No such device in this venue.")
    device.active = false
    return json(200, buildJsonObject { put("success", true) })
}
