// Stands in for the library parts DelegateHolder plays and uses: webkit factory, futures, lazies, lists, threads, views, update registry.
package unnamed

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.crypto.tink.KeyTemplate
import com.google.crypto.tink.KeyTemplates
import java.lang.reflect.InvocationHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil

/** The WebView support library's view of the WebView engine's factory. */
interface WebkitFactory {
    fun getSupportedFeatures(): Array<String>
    fun getStatics(): StaticsBoundaryInterface
    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface
}

interface ValueProvider {
    fun provide(): Any?
}

/** A future's completion callback. */
interface ResultCallback {
    fun onSuccess(result: Any?)
    fun onFailure(error: Throwable)
}

/** Marks a type that hands its work to a delegate. */
interface Delegating

typealias PendingRunnable = Runnable

object NullChecks {
    fun fail(message: String): Nothing = throw NullPointerException(message)
}

object ArgumentErrors {
    fun withPrefix(value: String, prefix: String): Nothing = throw IllegalArgumentException(prefix + value)
}

object Fail {
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)
    fun indexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}

object BoundaryCasts {
    fun <T> cast(type: Class<T>, handler: Any?): T? =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler as InvocationHandler?)
}

object CommonUtils {
    fun keyTemplate(name: String): KeyTemplate = KeyTemplates.get(name)
    fun atomicOf(value: Any?) = AtomicValue(value)
    fun logWarning(tag: String, message: String, error: Throwable) {
        Log.w(tag, message, error)
    }
}

class AtomicValue(@Volatile @JvmField var value: Any?) {
    companion object {
        @JvmField
        val UPDATER: AtomicReferenceFieldUpdater<AtomicValue, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(AtomicValue::class.java, Any::class.java, "value")
    }
}

interface CreationOwner

enum class CreationState { PENDING, CREATING, CREATED }

/** Kotlin's serialization JSON format under the app's name for it. */
class JsonCodec(private val json: Json) {
    fun <T> decode(deserializer: DeserializationStrategy<T>, text: String): T = json.decodeFromString(deserializer, text)
    fun <T> encode(serializer: SerializationStrategy<T>, value: T): String = json.encodeToString(serializer, value)

    companion object {
        @JvmField
        val instance = JsonCodec(Json { ignoreUnknownKeys = true })
    }
}

/** A lazily computed value. */
class LazyRef(initializer: () -> Any?) : Lazy<Any?> by lazy(initializer)

/** Makes a holder of [kind] around [owner] when first asked. */
class HolderTask(private val kind: Int, private val owner: Any?) : () -> Any? {
    override fun invoke(): Any? = DelegateHolder(kind, owner)
}

typealias HolderFunction = HolderTask

interface DataSource
interface HostRef
interface HostConfig
interface HostListener
interface Environment

class SharedDefaults {
    companion object {
        @JvmField val instance = SharedDefaults()
    }
}

class EnvironmentDefaults {
    companion object {
        @JvmField val instance = EnvironmentDefaults()
    }
}

/** Reads through a data source with shared defaults. */
class SourceAdapter(val defaults: SharedDefaults, val source: DataSource)

class ContextHolder(@JvmField val context: Context)

class TaggedLogger(val kind: Int, val tag: String)

/** The app-update listeners' registry. */
class UpdateRegistry

class RectBounds(@JvmField val left: Int, @JvmField val top: Int, @JvmField val right: Int, @JvmField val bottom: Int)

/** A growable list of longs: [content] holds the first [size] values. */
class GrowableLongList(initialCapacity: Int = 16) {
    @JvmField var content = LongArray(initialCapacity)
    @JvmField var size = 0
}

object ArrayUtils {
    /** Copies source[startIndex, endIndex) into destination at destinationOffset. */
    fun copyRange(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex)
    }

    fun boxed(values: IntArray): Array<Int> = values.toTypedArray()
}

/** Names each pool thread after [name] with a running number. */
class PoolThreadFactory(private val name: String, private val daemon: Boolean) : ThreadFactory {
    private val count = AtomicInteger()
    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "$name ${count.incrementAndGet()}").also { it.isDaemon = daemon }
}

/** The soft keyboard controller of a view (API 30 and up). */
class ViewHandle(kind: Int, view: View) : DelegateHolder(kind, view) {
    var attachedView: View? = null
}

/** Shows the soft keyboard for [view]. */
class ViewRunnable(val kind: Int, private val view: View) : Runnable {
    override fun run() {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }
}
