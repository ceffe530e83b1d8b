/*
 * Robolectric tests, with native graphics, of the canvas editor against a local BackendServer.
 * Saved canvases are loaded through CanvasStateUpdater into a recording state, so each test sees
 * Loading and then a Success or Error card. Layers are built from the saved zOrder, or from the
 * images alone when there is none. Edit actions change an ElementHolder and publish each new
 * state. StoryThumbnailRenderer uploads a scene and a scaled thumbnail, which the tests fetch back
 * and check pixel by pixel.
 */
package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CanvasEditorTest {
    private lateinit var app: Application
    private lateinit var server: BackendServer
    private lateinit var api: ApiService

    /** Keeps every value written, so a test sees the Loading that came before the result. */
    private class Recorded<T> : MutableState<T> {
        val values = mutableListOf<T>()
        override fun getValue() = values.last()
        override fun setValue(value: T) {
            values += value
        }
    }

    /**
     * A copy of Recorded for the app's own MutableState interface, which ElementEditAction
     * publishes into; keeping the history lets a test count publications.
     */
    private class Published : unnamed.MutableState {
        val values = mutableListOf<Any?>()
        override fun getValue() = values.last()
        override fun setValue(value: Any?) {
            values += value
        }
    }

    @Before
    fun setUp() {
        AndroidKeyStoreProvider.install()
        app = RuntimeEnvironment.getApplication()
        server = BackendServer().start()
        // Every call in these tests goes through this one service: RemoteHost for uploads, and
        // CanvasService for fetches and loads.
        api = HttpClient(DelegateHolder(app)).service as ApiService
    }

    @After
    fun tearDown() = server.close()

    /**
     * Background colour "#0b3d2e", shown, with an identity transform (both scales 1.0); the render
     * test reads this colour back from an empty corner.
     */
    private fun config(width: Int, height: Int) =
        CanvasConfig(width, height, "#0b3d2e", "", "image", true, BackgroundTransform(0.0, 0.0, 0.0, 0.0, 1.0, 1.0, 0.0, 0.0, 0.0))

    /**
     * Strings become string primitives; any other value must be a Number, or the cast fails.
     */
    private fun props(vararg pairs: Pair<String, Any>) =
        JsonObject(pairs.associate { (key, value) -> key to if (value is String) JsonPrimitive(value) else JsonPrimitive(value as Number) })

    /**
     * Saves a fixed 800 by 600 canvas with background "#123456" hidden; only the elements and the
     * transform vary between calls.
     */
    private fun save(id: Int, elements: JsonObject, transform: JsonObject?) = runBlocking {
        RemoteHost(api).upload(id, CanvasPayload(800, 600, "#123456", "", "image", false, elements, transform, "", ""))
    }

    /**
     * Returns every state written, so index 0 is the Loading card and index 1 is the result.
     */
    private fun load(id: Int): List<CardState> {
        val state = Recorded<CardState>()
        runBlocking { CanvasStateUpdater(id, CanvasService(api), state) }
        return state.values
    }

    @Test
    fun loadBuildsLayersFromTheZOrderOrFromTheImagesAlone() {
        val images = JsonArray(listOf(props("src" to "a"), props("src" to "b"), props("src" to "c")))
        // Traced through the assertions: text_0 gives the text, image_1 gives image "b", and clock
        // gives a live layer. image_9 (out of range), image_x (not a number), shape_0 (its entry
        // is the number 5, not an object) and missing give no layer.
        val zOrder = JsonArray(listOf("text_0", "image_1", "image_9", "shape_0", "image_x", "clock", "missing").map(::JsonPrimitive))
        // Only x=5 and scaleX=2 are saved, so the loaded transform keeps the defaults for every
        // other slot: (5, 0, 0, 0, 2, 1, 0, 0, 0).
        save(1, JsonMap(mapOf("images" to images, "texts" to JsonArray(listOf(props("text" to "t"))), "shapes" to JsonArray(listOf(JsonPrimitive(5))),
            "zOrder" to zOrder, "clock" to props("kind" to "time"))), buildJsonObject { put("x", 5); put("scaleX", 2) })
        val states = load(1)
        assertEquals(CardState.Loading, states[0])
        val document = (states[1] as CardState.Success).document
        assertEquals(listOf("text", "image", "live"), document.layers.map { it.type })
        assertEquals("b", jsonString(document.layers[1].properties, "src", ""))
        assertEquals("clock", document.layers[2].liveId)
        assertEquals(BackgroundTransform(5.0, 0.0, 0.0, 0.0, 2.0, 1.0, 0.0, 0.0, 0.0), document.canvasSize.backgroundTransform)
        assertEquals(800 to 600, document.canvasSize.width to document.canvasSize.height)
        assertEquals("#123456", document.canvasSize.backgroundColor)
        assertFalse(document.canvasSize.backgroundVisible)

        // There is no zOrder and no transform, so the texts are dropped, the images become layers
        // in array order, and the transform is the identity.
        save(2, JsonMap(mapOf("images" to images, "texts" to JsonArray(listOf(props("text" to "t"))))), null)
        val imagesOnly = (load(2)[1] as CardState.Success).document
        assertEquals(listOf("a", "b", "c"), imagesOnly.layers.map { jsonString(it.properties, "src", "") })
        assertEquals(BackgroundTransform(0.0, 0.0, 0.0, 0.0, 1.0, 1.0, 0.0, 0.0, 0.0), imagesOnly.canvasSize.backgroundTransform)
    }

    @Test
    fun eachFailedCallGivesAnErrorCard() {
        // An unknown id gets a 404 from the server; once the server is closed, the connection
        // failure maps to the no-internet card.
        assertEquals(CardState.Error("The request failed (404)."), load(99)[1])
        server.close()
        assertEquals(CardState.Error("No internet connection"), load(1)[1])
    }

    @Test
    fun editActionsLockAddAndDeleteLayers() {
        val first = Layer("a", "shape", null, props("x" to 1))
        val second = Layer("b", "text", null, props("x" to 2))
        val holder = ElementHolder(EditorState(config(1920, 1080), listOf(first, second, first.copy(type = "image")), "a", false))
        val state = Published()
        // Runs one action kind and checks that it published exactly the holder's new state as a
        // Success card.
        fun edit(kind: Int): EditorState {
            ElementEditAction(holder, state, kind).perform()
            assertEquals(CardState.Success(holder.value as EditorState), state.getValue())
            return holder.value as EditorState
        }
        assertTrue(edit(0).locked)
        val text = edit(1)
        assertEquals(text.layers.last().id, text.selectedId)
        val shape = edit(2)
        assertEquals("shape", shape.layers.last().type)
        // Three starting layers plus the text added by kind 1 and the shape added by kind 2 make
        // five.
        assertEquals(5, shape.layers.size)
        // Reselects "a" so the delete has a target; both the first layer and its image copy share
        // that id.
        holder.value = EditorState.copy(shape, null, null, "a", false, 11)
        // Kind 7 removes every layer whose id is "a", leaving "b", the added text and the added
        // shape in order.
        assertEquals(listOf("b", text.selectedId, shape.selectedId), edit(7).layers.map { it.id })
        val published = state.values.size
        val unselected = holder.value
        // Kind 3 on the state left by the delete publishes nothing and keeps the very same holder
        // value.
        ElementEditAction(holder, state, 3).perform()
        assertEquals(published, state.values.size)
        assertSame(unselected, holder.value)
    }

    /**
     * Reads the uploaded scene and thumbnail URLs, prefetches both through the loader, waits for
     * each, and returns the cached bitmaps.
     */
    private fun thumbnailOf(id: Int, loader: HitTester): Pair<Bitmap, Bitmap> = runBlocking {
        val json = CanvasService(api).fetchCanvas(id).json
        val urls = listOf("image_url", "thumbnail_url").map { json.getValue(it).jsonPrimitive.content }
        urls.forEach { loader.prefetch(app, it).join() }
        loader.cachedBitmap(urls[0])!! to loader.cachedBitmap(urls[1])!!
    }

    @Test
    fun renderUploadsTheSceneAndAThumbnailOfAtMost480Pixels() {
        val shape = Layer("s", "shape", null, props("x" to 960, "y" to 540, "width" to 400, "height" to 400, "color" to "#CFB53B"))
        val text = Layer("t", "text", null, props("x" to 100, "y" to 100, "text" to "Jumaat", "fontSize" to 40))
        // The hidden shape covers (50, 50), yet that pixel is still the background colour, which
        // shows that invisible layers are not drawn.
        val hidden = Layer("h", "shape", null, JsonObject(props("x" to 0, "y" to 0, "width" to 200, "height" to 200) + ("visible" to JsonPrimitive(false))))
        val live = Layer("l", "live", "clock", props())
        val loading = SnapshotState(true, StatePolicy.DEFAULT)
        val loader = HitTester()
        runBlocking { StoryThumbnailRenderer(EditorState(config(1920, 1080), listOf(hidden, shape, text, live), "s", false), loader, RemoteHost(api), 3, loading).render() }

        val elements = CanvasService(api).let { runBlocking { it.fetchCanvas(3) } }.json.getValue("elements").jsonObject
        // The hidden shape is still saved; shapes are numbered by their order among shapes, and
        // the live layer is stored by its live id.
        assertEquals("[\"shape_0\",\"shape_1\",\"text_0\",\"clock\"]", elements.getValue("zOrder").toString())
        val (full, thumbnail) = thumbnailOf(3, loader)
        assertEquals(1920 to 1080, full.width to full.height)
        // The long side is scaled to 480: 1920 by 1080 times 0.25 gives 480 by 270, so the centre
        // pixel (960, 540) maps to (240, 135).
        assertEquals(480 to 270, thumbnail.width to thumbnail.height)
        assertEquals(Color.parseColor("#CFB53B"), full.getPixel(960, 540))
        assertEquals(Color.parseColor("#CFB53B"), thumbnail.getPixel(240, 135))
        assertEquals(Color.parseColor("#0b3d2e"), full.getPixel(50, 50))

        // 300 by 200 is already under 480 and stays as it is; 2000 by 1 shrinks to 480 wide yet
        // keeps 1 pixel of height; for 600 by 1200 the height is the long side, giving 240 by 480.
        // Ids 4 to 6 keep the uploads apart.
        for ((id, sizes) in listOf((300 to 200) to (300 to 200), (2000 to 1) to (480 to 1), (600 to 1200) to (240 to 480)).withIndex()) {
            val (size, expected) = sizes
            runBlocking { StoryThumbnailRenderer(EditorState(config(size.first, size.second), emptyList(), null, false), loader, RemoteHost(api), 4 + id, loading).render() }
            val small = thumbnailOf(4 + id, loader).second
            assertEquals(expected, small.width to small.height)
        }

        server.close()
        // The flag is set true first, so the false read after the failed upload shows that render
        // cleared it even though it threw.
        loading.value = true
        assertThrows(Exception::class.java) { runBlocking { StoryThumbnailRenderer(EditorState(config(300, 200), emptyList(), null, false), loader, RemoteHost(api), 7, loading).render() } }
        assertEquals(false, loading.value)
    }
}
