// Stands in for the image loader library's request parts: the request and its chain, size, options, fetch and decode results, the component registry, and the system callbacks a loader is handed.
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import java.io.Closeable
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** What to load; [memoryCacheKey] names it in the memory cache in place of its mapped data. */
class ImageRequestHolder(
    val context: Context,
    val data: Any,
    val memoryCacheKey: String? = null,
    val scale: Scale = Scale.FIT,
    val interceptorContext: CoroutineContext = Dispatchers.IO,
    val decoderContext: CoroutineContext = Dispatchers.IO,
)

/** A request on its way through the loader, with the size wanted and the listener told of it. */
class InterceptChain(val request: ImageRequestHolder, val size: TargetSize, val listener: LoadListener)

/** The size an image is wanted at; [ORIGINAL] is its own size. */
data class TargetSize(val width: Int, val height: Int) {
    companion object {
        val ORIGINAL = TargetSize(0, 0)
    }
}

enum class Scale { FIT, FILL }

/** Told of a load's steps; [NONE] is told nothing. */
interface LoadListener {
    companion object {
        val NONE = object : LoadListener {}
    }
}

/** The options a request loads with. */
class ImageOptions(val context: Context, val size: TargetSize, val scale: Scale) : Queue

enum class ImageDataSource { MEMORY_CACHE, DISK, NETWORK }

sealed class FetchResult

/** Fetched bytes still to decode. */
class SourceResult(val source: ImageSource, val dataSource: ImageDataSource) : FetchResult()

/** A fetch that already gives a drawable. */
class DrawableResult(val drawable: Drawable, val sampled: Boolean, val dataSource: ImageDataSource) : FetchResult()

/** The bytes of a fetched image; closing it closes the stream. */
open class ImageSource(private val stream: InputStream) : Closeable {
    fun readBytes(): ByteArray = stream.readBytes()

    override fun close() = stream.close()
}

/** A source read from a disk cache, under its key there. */
interface CachedSource {
    val cacheKey: String
}

class DecodeResult(val image: Drawable, val sampled: Boolean)

/** A fetched and decoded image. */
class LoadedImage(val drawable: Drawable, val sampled: Boolean, val dataSource: ImageDataSource, val diskCacheKey: String?)

sealed class ImageResult

class SuccessResult(val drawable: Drawable, val request: ImageRequestHolder, val dataSource: ImageDataSource, val memoryCacheKey: String?) : ImageResult()

class ErrorResult(val request: ImageRequestHolder, val throwable: Throwable) : ImageResult()

/** Turns data into another form (text into a URL or file); null leaves it as it is. */
fun interface DataMapper {
    fun map(data: Any, options: Queue): Any?
}

fun interface DataFetcher {
    suspend fun fetch(): FetchResult?
}

/** Makes a fetcher for data of its type; null when it can't fetch this data. */
fun interface DataFetcherFactory {
    fun create(data: Any, options: Queue): DataFetcher?
}

/** A decoder of the registry: decodes into bitmaps of [config]. */
class DecoderEntry(val config: Bitmap.Config)

/** The mappers and fetcher factories with the data type each takes, and the decoders, in the order they are tried. */
class ComponentRegistry(
    val mappers: List<Pair<DataMapper, Class<*>>>,
    val fetcherFactories: List<Pair<DataFetcherFactory, Class<*>>>,
    val decoderEntries: List<DecoderEntry>,
)

class LoaderContext(val registry: ComponentRegistry, val memoryCache: ImageMemoryCache)

/** The memory-trim and network callbacks a loader is handed; this loader calls none of them. */
class DeviceCallbacks

object ImageUtils {
    val defaultConfig = Bitmap.Config.ARGB_8888

    /** Closes [closeable], ignoring a failure to close. */
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
        }
    }
}

object CoroutineHelpers {
    suspend fun <T> switchTo(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)
}
