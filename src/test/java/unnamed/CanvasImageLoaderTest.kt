/*
 * Robolectric tests that use native graphics and check two image paths: a prefetch continuation
 * that fills a HitTester's bitmap cache from content state, and RealImageLoader's chain of
 * mapping, fetching, decoding and memory caching. Each test writes small one-colour PNGs into a
 * temporary folder, so the colour of a decoded pixel shows which file was loaded. Suspend work
 * runs inside runBlocking. The loader helper builds a fresh registry and memory cache for each
 * call, so no cached bitmap carries over between loaders.
 */
package unnamed

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode gives Bitmap real pixel storage and real PNG encoding and decoding, which
 * the getPixel and config assertions depend on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CanvasImageLoaderTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Writes a 4x3 opaque bitmap filled with one colour, compressed as PNG at quality 100, and
     * returns the file path. Pixel (0, 0) of the decoded result should then equal the given
     * colour.
     */
    private fun png(name: String, color: Int): String {
        val file = folder.newFile(name)
        val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).apply { eraseColor(color); setHasAlpha(false) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }

    /**
     * The block's JSON payload carries only a "src" key. Any other fields a block might read stay
     * absent.
     */
    private fun block(type: String, src: String) = ContentBlock(type, JsonObject(mapOf("src" to JsonPrimitive(src))))

    @Test
    fun prefetchLoadsTheHeaderOrEachImageBlockWithASource() {
        val header = png("header.png", Color.RED)
        val image = png("image.png", Color.BLUE)
        val textSrc = png("text.png", Color.GREEN)
        // The image block with a real file should be cached. The "text" block should not, even
        // though its src points to a valid PNG, so block type decides what gets prefetched. The
        // second image block has a blank src.
        val state = SnapshotState(ContentState(ContentHeader(header), listOf(block("image", image), block("image", " "), block("text", textSrc))), StatePolicy.DEFAULT)
        val loader = HitTester()
        // Casts the continuation to a suspend block and joins it. It then also joins every child
        // job of the loader's scope, because the assertions read the cache only after those jobs
        // finish.
        fun run(body: ImagePrefetchContinuation) = runBlocking {
            @Suppress("UNCHECKED_CAST")
            launch(block = body as suspend CoroutineScope.() -> Unit).join()
            loader.scope.coroutineContext.job.children.toList().joinAll()
        }
        // With the arguments in this order, only image blocks are loaded and the header stays
        // uncached.
        run(ImagePrefetchContinuation(state, loader, app, null))
        assertEquals(Color.BLUE, loader.cachedBitmap(image)!!.getPixel(0, 0))
        assertNull(loader.cachedBitmap(header))
        assertNull(loader.cachedBitmap(textSrc))
        // With the loader, app and state in this order, the header image is loaded instead.
        run(ImagePrefetchContinuation(loader, app, state, null))
        assertEquals(Color.RED, loader.cachedBitmap(header)!!.getPixel(0, 0))
    }

    /**
     * Strings are mapped by StringMapper. Fetcher factories are tried in the order given. Each
     * bitmap config becomes one decoder entry, in list order. The memory cache holds 1 shl 20 =
     * 1,048,576 units.
     */
    private fun loader(vararg fetchers: Pair<DataFetcherFactory, Class<*>>, decoders: List<Bitmap.Config> = listOf(Bitmap.Config.ARGB_8888)) =
        RealImageLoader(
            LoaderContext(ComponentRegistry(listOf(StringMapper() to String::class.java), fetchers.toList(), decoders.map(::DecoderEntry)), ImageMemoryCache(1 shl 20)),
            DeviceCallbacks(),
            RequestSupport(),
        )

    /**
     * Runs the loader's interceptor chain for one request at original size with no listener. It
     * returns the SuccessResult or ErrorResult directly.
     */
    private fun load(loader: RealImageLoader, data: Any): Any? = runBlocking {
        loader.load(InterceptChain(ImageRequestHolder(app, data), TargetSize.ORIGINAL, LoadListener.NONE))
    }

    @Test
    fun loaderMapsFetchesWithTheFirstFetcherDecodesAndCaches() {
        val path = png("a.png", Color.BLUE)
        val declining = DataFetcherFactory { _, _ -> null }
        // The first factory declines by returning null, so the file factory serves the request.
        // Decoders list RGB_565 first, and the result has that config, so the first decoder that
        // accepts the data wins.
        val loader = loader(declining to File::class.java, FileFetcherFactory() to File::class.java, decoders = listOf(Bitmap.Config.RGB_565, Bitmap.Config.ARGB_8888))
        val first = load(loader, path) as SuccessResult
        assertEquals(ImageDataSource.DISK, first.dataSource)
        assertEquals(Bitmap.Config.RGB_565, (first.drawable as BitmapDrawable).bitmap.config)
        // The memory cache key is the path string itself. A second load of the same path is
        // therefore served from MEMORY_CACHE with the same pixels.
        assertEquals(path, first.memoryCacheKey)
        val again = load(loader, path) as SuccessResult
        assertEquals(ImageDataSource.MEMORY_CACHE, again.dataSource)
        assertEquals(Color.BLUE, (again.drawable as BitmapDrawable).bitmap.getPixel(1, 1))
    }

    @Test
    fun loaderFailuresBecomeErrorResultsButCancellationIsRethrown() {
        val loader = loader(FileFetcherFactory() to File::class.java)
        // Each failure below comes back as an ErrorResult carrying the throwable. A missing file
        // keeps its own FileNotFoundException type, while the two "Unable to create" cases carry
        // generated messages.
        fun failure(data: Any) = (load(loader, data) as ErrorResult).throwable
        assertTrue(failure("no scheme").message!!.startsWith("Unable to create a fetcher that supports: "))
        val notAnImage = folder.newFile("bad.png").apply { writeText("plain text") }
        assertTrue(failure(notAnImage.path).message!!.startsWith("Unable to create a decoder that supports: "))
        assertTrue(failure(File(folder.root, "missing.png").path) is java.io.FileNotFoundException)

        // A fetcher that throws CancellationException makes load rethrow it, instead of wrapping
        // it in an ErrorResult like other failures.
        val cancelled = loader(DataFetcherFactory { _, _ -> DataFetcher { throw CancellationException("stopped") } } to File::class.java)
        assertThrows(CancellationException::class.java) { load(cancelled, png("c.png", Color.RED)) }
    }
}
