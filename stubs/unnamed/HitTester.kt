// Stands in for the image loader library's ImageLoader: loads run through RealImageLoader on the loader's own scope into its memory cache.
package unnamed

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.HttpUrl

class HitTester {
    private val memoryCache = ImageMemoryCache(32 * 1024 * 1024)
    private val registry = ComponentRegistry(
        listOf(StringMapper() to String::class.java),
        listOf(UrlFetcherFactory(HttpClient.okHttp) to HttpUrl::class.java, FileFetcherFactory() to File::class.java),
        listOf(DecoderEntry(ImageUtils.defaultConfig)),
    )
    private val loader = RealImageLoader(LoaderContext(registry, memoryCache), DeviceCallbacks(), RequestSupport())

    /** The scope loads run in: its job's children are the loads under way. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Loads [data] (a URL or file path) into the memory cache in the background. */
    fun prefetch(context: Context, data: String): Job = scope.launch {
        loader.load(InterceptChain(ImageRequestHolder(context, data, memoryCacheKey = data), TargetSize.ORIGINAL, LoadListener.NONE))
    }

    /** The bitmap of [data] if a load has put it in the memory cache. */
    fun cachedBitmap(data: String): Bitmap? = memoryCache[data]
}
