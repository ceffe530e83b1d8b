// Stands in for the image loader library's components: the text mapper, the URL (OkHttp) and file fetchers, the BitmapFactory decoder, the request service and the LRU memory cache.
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.LruCache
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/** Maps text to an HTTP URL, or a path or file: URI to a file; other text stays as it is. */
class StringMapper : DataMapper {
    override fun map(data: Any, options: Queue): Any? {
        val text = data as String
        return text.toHttpUrlOrNull() ?: when {
            text.startsWith("file://") -> File(text.removePrefix("file://"))
            text.startsWith("/") -> File(text)
            else -> null
        }
    }
}

/** Fetches an HTTP URL through [client]; a status other than 2xx fails the fetch. */
class UrlFetcherFactory(private val client: OkHttpClient) : DataFetcherFactory {
    override fun create(data: Any, options: Queue) = DataFetcher {
        val response = runInterruptible(Dispatchers.IO) { client.newCall(Request.Builder().url(data as HttpUrl).build()).execute() }
        if (!response.isSuccessful) {
            response.close()
            throw IOException("HTTP ${response.code} for $data")
        }
        SourceResult(ImageSource(response.body!!.byteStream()), ImageDataSource.NETWORK)
    }
}

class FileFetcherFactory : DataFetcherFactory {
    override fun create(data: Any, options: Queue) = DataFetcher { SourceResult(ImageSource((data as File).inputStream()), ImageDataSource.DISK) }
}

/** Decodes [source] with BitmapFactory into [config] at full size; null when it holds no image BitmapFactory reads. */
class SourceDecoder(private val source: ImageSource, private val options: Queue, private val config: Bitmap.Config) {
    fun decode(): DecodeResult? {
        val bytes = source.readBytes()
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, BitmapFactory.Options().apply { inPreferredConfig = config })
        return bitmap?.let { DecodeResult(BitmapDrawable((options as ImageOptions).context.resources, it), false) }
    }
}

class RequestSupport {
    fun optionsFor(request: ImageRequestHolder, size: TargetSize) = ImageOptions(request.context, size, request.scale)

    /** The options need no change on the worker thread: bitmaps are decoded in software only. */
    fun adjustOptions(options: Queue): Queue = options

    companion object {
        fun errorResult(request: ImageRequestHolder, throwable: Throwable) = ErrorResult(request, throwable)
    }
}

/** Bitmaps by key, the least recently used dropped past [maxBytes]. */
class ImageMemoryCache(maxBytes: Int) {
    private val bitmaps = object : LruCache<String, Bitmap>(maxBytes) {
        override fun sizeOf(key: String, value: Bitmap) = value.allocationByteCount
    }

    operator fun get(key: String): Bitmap? = bitmaps.get(key)

    operator fun set(key: String, bitmap: Bitmap) {
        bitmaps.put(key, bitmap)
    }
}

/** The loader's memory cache service: the key of a request, and results read from and written to the cache. */
class KeysetHandleHolder(private val components: LoaderContext, requestSupport: RequestSupport) {
    /** The request's own memory key, else the mapped data as text. */
    fun cacheKeyFor(request: ImageRequestHolder, data: Any, options: Queue, listener: LoadListener): String? =
        request.memoryCacheKey ?: data.toString()

    /** The cached bitmap: decoded at full size, it serves any target size and scale. */
    fun cachedValue(request: ImageRequestHolder, key: String, size: TargetSize, scale: Scale): Bitmap? = components.memoryCache[key]

    /** Keeps a decoded bitmap under [key] and answers the success. */
    fun successResult(chain: InterceptChain, request: ImageRequestHolder, key: String?, image: LoadedImage): SuccessResult {
        val bitmap = (image.drawable as? BitmapDrawable)?.bitmap
        if (key != null && bitmap != null) components.memoryCache[key] = bitmap
        return SuccessResult(image.drawable, request, image.dataSource, key)
    }

    companion object {
        fun resultFromCache(chain: InterceptChain, request: ImageRequestHolder, key: String?, bitmap: Bitmap) =
            SuccessResult(BitmapDrawable(request.context.resources, bitmap), request, ImageDataSource.MEMORY_CACHE, key)
    }
}
