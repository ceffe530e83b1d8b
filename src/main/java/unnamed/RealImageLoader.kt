/*
 * Resolves a request into a loaded image as an interceptor step: load maps the request data
 * through the registered mappers, tries the memory cache through engine, and on a miss calls
 * execute. execute asks fetch for the first factory that yields a result, then either decodes a
 * source stream through decode on the request's decoder context or wraps a ready drawable.
 * Registries come from components and options are shaped by errorHandler before fetching. Failures
 * other than cancellation become an error result instead of propagating.
 */
package unnamed

import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import java.util.concurrent.CancellationException

class RealImageLoader(
    val components: LoaderContext,
    val scope: DeviceCallbacks,
    val errorHandler: RequestSupport,
) {

    /**
     * The engine shares components and errorHandler with this loader; load uses it to build cache
     * keys, read cached values and wrap results.
     */
    val engine = KeysetHandleHolder(components, errorHandler)

    suspend fun decode(
        fetchResult: SourceResult,
        registry: ComponentRegistry,
        request: ImageRequestHolder,
        data: Any,
        options: Queue,
        listener: LoadListener,
    ): LoadedImage? {
        // Decoder entries are tried in registry order, and the first non-null decode is returned;
        // index moves past the entry just tried so a failed decoder is not tried twice.
        var index = 0
        while (true) {
            // The entry list is read again on every pass, so each attempt sees the registry's
            // current size.
            val entries = registry.decoderEntries
            val next = if (index < entries.size) {
                val entry = entries[index] as DecoderEntry
                Pair(SourceDecoder(fetchResult.source, options, entry.config), index)
            } else {
                null
            }
            // Reached once every entry has been tried, or on the first pass when the registry has
            // no decoders.
            if (next == null) {
                Errors.unsupported(data, "Unable to create a decoder that supports: ")
                return null
            }
            val decoder = next.first
            index = next.second + 1
            val decoded = decoder.decode()
            if (decoded != null) {
                // The cache key is kept only when the source is a CachedSource; any other source
                // gives a null key.
                return LoadedImage(
                    decoded.image,
                    decoded.sampled,
                    fetchResult.dataSource,
                    (fetchResult.source as? CachedSource)?.cacheKey
                )
            }
        }
    }

    suspend fun execute(
        request: ImageRequestHolder,
        data: Any,
        initialOptions: Queue,
        listener: LoadListener,
    ): LoadedImage {
        // options, registry and fetchResult live outside the try so the finally block can still
        // see the fetch result when decoding throws.
        var options = initialOptions
        var registry = components.registry
        var fetchResult: FetchResult? = null
        val va = try {
            options = errorHandler.adjustOptions(options)
            fetchResult = fetch(registry, request, data, options, listener)
            // A SourceResult still has to be decoded, on the request's decoder context; a
            // DrawableResult is already an image and is wrapped with no cache key.
            when (val current = fetchResult) {
                is SourceResult -> CoroutineHelpers.switchTo(request.decoderContext) {
                    decode(fetchResult as SourceResult, registry, request, data, options, listener)
                } as LoadedImage
                is DrawableResult -> LoadedImage(current.drawable, current.sampled, current.dataSource, null)
                else -> throw NoWhenBranchMatchedException()
            }
        } finally {
            // The source of a fetched stream is always closed once decoding is over
            (fetchResult as? SourceResult)?.let { ImageUtils.closeQuietly(it.source) }
        }
        // The bitmap is asked to build its drawing caches before it is handed back; drawables that
        // are not BitmapDrawable skip this step.
        val x1 = va.drawable as? BitmapDrawable
        x1?.bitmap?.prepareToDraw()
        return va
    }

    suspend fun fetch(
        registry: ComponentRegistry,
        request: ImageRequestHolder,
        data: Any,
        options: Queue,
        listener: LoadListener,
    ): FetchResult? {
        // Factories are tried in registry order and one is used only when its registered class is
        // the data's class or a supertype of it; a factory that creates no fetcher, or a fetcher
        // that returns null, passes the turn to the next entry.
        registry.fetcherFactories.forEach { entry ->
            val factory = entry.first as DataFetcherFactory
            val clazz = entry.second as Class<*>
            if (clazz.isAssignableFrom(data.javaClass)) {
                val fetcher = factory.create(data, options)
                if (fetcher != null) {
                    val va = fetcher.fetch()
                    if (va != null) {
                        return va
                    }
                }
            }
        }
        // Reached only when no factory produced a result, including when the registry has none.
        Errors.unsupported(data, "Unable to create a fetcher that supports: ")
        return null
    }

    @Throws(PackageManager.NameNotFoundException::class)
    suspend fun load(chain: InterceptChain): Any? {
        val request = chain.request as ImageRequestHolder

        return try {
            val data = request.data
            val size = chain.size as TargetSize
            val config = ImageUtils.defaultConfig
            val listener = chain.listener as LoadListener

            val options = errorHandler.optionsFor(request, size)
            val scale = options.scale

            // Apply every mapper whose input type matches the current data
            var mapped = data
            // Mappers chain, each seeing the output of the previous match: if A turns a String
            // into a Uri and B accepts Uri, B then maps A's result; a null from a mapper leaves
            // the data as it was.
            for (entry in components.registry.mappers) {
                val fetchUt = entry.first as DataMapper
                val fetchClazz = entry.second as Class<*>
                if (fetchClazz.isAssignableFrom(mapped.javaClass)) {
                    val mappedSubView = fetchUt.map(mapped, options)
                    if (mappedSubView != null) {
                        mapped = mappedSubView
                    }
                }
            }
            // A null key skips the memory cache lookup and is passed on as null to successResult.
            val bm_nullable = engine.cacheKeyFor(request, mapped, options, listener)

            // Look up the memory cache only when a key could be built
            val drawMarginMinusDensityMultiple = if (bm_nullable == null) null else engine.cachedValue(request, bm_nullable, size, scale)

            // A cache hit returns without fetching or decoding anything.
            if (drawMarginMinusDensityMultiple != null) {
                KeysetHandleHolder.resultFromCache(chain, request, bm_nullable, drawMarginMinusDensityMultiple)
            } else {
                // On a miss the whole fetch and decode runs on the request's interceptor context,
                // and the result is passed to successResult with the same key.
                CoroutineHelpers.switchTo(request.interceptorContext) {
                    val executed = execute(request, mapped, options, listener)
                    engine.successResult(chain, request, bm_nullable, executed)
                }
            }
        } catch (error: Throwable) {
            // Cancellation is rethrown so the calling coroutine stops; every other error, the
            // declared NameNotFoundException included, becomes an error result for the request.
            if (error is CancellationException) {
                throw error
            } else {
                RequestSupport.errorResult(chain.request as ImageRequestHolder, error)
            }
        }
    }
}
