/*
 * Holds one delegate whose type depends on the constructor used, and records that choice in kind;
 * provide, curveAt and the kind-only constructor branch on kind to pick their cast. Each
 * constructor sets kind and builds or stores the delegate. Every other method casts delegate to
 * the type it expects and forwards to it, so a method meant for a different constructor fails at
 * its cast. The Application constructor builds encrypted session preferences from an
 * AndroidKeyStore master key and two keysets, which saveSession, loadSession and clearSession then
 * use. runAndWatch can replace the delegate at run time, swapping a single-scope watch manager for
 * a multi-scope one.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Region
import android.hardware.camera2.params.StreamConfigurationMap
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.util.Size
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import java.util.Arrays
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.crypto.KeyGenerator
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

open class DelegateHolder : WebkitFactory, VectorSpec, ValueProvider, ResultCallback, Delegating {
    /**
     * Set once per constructor; for example 19 means delegate is an array of SpringCurve and 20
     * means a single SpringCurve.
     */
    val kind: Int
    /**
     * Untyped target of every forwarding method; after construction only runAndWatch reassigns it.
     */
    var delegate: Any? = null

    /**
     * Sets kind 5 and leaves a SessionPrefs over the private PREF_SESSION preferences as delegate,
     * with names encrypted by an AES256_SIV keyset and values by an AES256_GCM keyset, both tied
     * to an AndroidKeyStore master key.
     */
    constructor(application: Application) {
        kind = 5
        val applicationContext = application.applicationContext
        applicationContext.applicationContext

        // Purposes 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT, as the later check's message states;
        // the spec asks for a 256-bit GCM key with no padding under MASTER_KEY_ALIAS.
        val spec = KeyGenParameterSpec.Builder(MASTER_KEY_ALIAS, 3)
            .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build()
        if (spec == null) {
            NullChecks.fail("KeyGenParameterSpec was null after build() check")
            throw NullPointerException()
        }
        // Re-validates the built spec: a wrong size, block mode, purposes or padding ends
        // construction with an exception before the key store is opened.
        if (spec.keySize != 256) {
            throw IllegalArgumentException("invalid key size, want 256 bits got " + spec.keySize + " bits")
        }
        if (!Arrays.equals(spec.blockModes, arrayOf("GCM"))) {
            ArgumentErrors.withPrefix(Arrays.toString(spec.blockModes), "invalid block mode, want GCM got ")
            throw NullPointerException()
        }
        if (spec.purposes != 3) {
            throw IllegalArgumentException(
                "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + spec.purposes
            )
        }
        if (!Arrays.equals(spec.encryptionPaddings, arrayOf("NoPadding"))) {
            ArgumentErrors.withPrefix(Arrays.toString(spec.encryptionPaddings), "invalid padding mode, want NoPadding got ")
            throw NullPointerException()
        }
        // A key that needs user authentication is accepted only if each authentication stays valid
        // for at least 1 second; per-operation authentication is rejected.
        if (spec.isUserAuthenticationRequired && spec.userAuthenticationValidityDurationSeconds < 1) {
            Fail.illegalArgument("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)")
            throw NullPointerException()
        }

        // cheia master se generează în AndroidKeyStore doar dacă lipseşte
        synchronized(MasterKeyLock.lock) {
            // The lock makes the contains-then-generate pair atomic within the process, so two
            // holders built at once cannot both generate a key for the same alias.
            val keystoreAlias = spec.keystoreAlias
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The AndroidKeyStore must be loaded, here with no parameters, before containsAlias
            // can be queried.
            keyStore.load(null)
            if (!keyStore.containsAlias(keystoreAlias)) {
                try {
                    val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                    keyGenerator.init(spec)
                    keyGenerator.generateKey()
                } catch (e: ProviderException) {
                    // Rewraps the unchecked provider error as a checked GeneralSecurityException
                    // and keeps it as the cause.
                    throw GeneralSecurityException(e.message, e)
                }
            }
        }
        val keystoreAlias = spec.keystoreAlias

        DaeadRegistration.flags
        CryptoRegistry.registerWrapper(DaeadWrapper.instance)
        // The SIV key manager is registered only when FipsPolicy.onlyFips() is false; the wrapper
        // is registered before it either way.
        if (!FipsPolicy.onlyFips()) {
            val makers = arrayOf(PrimitiveMaker(DaeadPrimitive::class.java, 6))
            CryptoRegistry.registerKeyManager(KeyTypeEntry(SivKeyData::class.java, makers, 6), true)
        }
        AeadRegistration.register()

        val applicationContext2 = applicationContext.applicationContext
        // The name keyset uses AES256_SIV, a deterministic scheme, so equal preference names
        // encrypt to equal ciphertexts.
        val keyBuilder = KeysetManagerBuilder(1)
        keyBuilder.keyTemplate = CommonUtils.keyTemplate("AES256_SIV")
        if (applicationContext2 == null) {
            Fail.illegalArgument("need an Android context")
            throw NullPointerException()
        }
        keyBuilder.context = applicationContext2
        // Both keysets live in the PREF_SESSION file under different names, next to the session
        // data they protect.
        keyBuilder.keysetName = "__androidx_security_crypto_encrypted_prefs_key_keyset__"
        keyBuilder.prefFileName = PREF_SESSION
        val keyUri = "android-keystore://$keystoreAlias"
        if (!keyUri.startsWith("android-keystore://")) {
            Fail.illegalArgument("key URI must start with android-keystore://")
            throw NullPointerException()
        }
        keyBuilder.masterKeyUri = keyUri
        val keyHolder = keyBuilder.build()
        // The keyset handle is read while holding the holder's monitor.
        val keyKeyset = synchronized(keyHolder) {
            (keyHolder.manager as KeysetSource).handle()
        }

        val valueBuilder = KeysetManagerBuilder(1)
        valueBuilder.keyTemplate = CommonUtils.keyTemplate("AES256_GCM")
        valueBuilder.context = applicationContext2
        valueBuilder.keysetName = "__androidx_security_crypto_encrypted_prefs_value_keyset__"
        valueBuilder.prefFileName = PREF_SESSION
        val valueUri = "android-keystore://$keystoreAlias"
        if (!valueUri.startsWith("android-keystore://")) {
            Fail.illegalArgument("key URI must start with android-keystore://")
            throw NullPointerException()
        }
        valueBuilder.masterKeyUri = valueUri
        val valueHolder = valueBuilder.build()
        val valueKeyset = synchronized(valueHolder) {
            (valueHolder.manager as KeysetSource).handle()
        }

        // The SIV primitive protects names and the GCM primitive protects values; SessionPrefs
        // takes them in (prefs, aead, daead) order.
        val daead = keyKeyset.primitive(DaeadPrimitive::class.java) as DaeadPrimitive
        val aead = valueKeyset.primitive(AeadPrimitive::class.java) as AeadPrimitive
        val sharedPreferences: SharedPreferences = applicationContext2.getSharedPreferences(PREF_SESSION, Context.MODE_PRIVATE)
        delegate = SessionPrefs(sharedPreferences, aead, daead)
    }

    /**
     * Stores only kind; delegate stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * With a visibility threshold, each component gets its own SpringCurve (kind 19); without one,
     * a single SpringCurve with threshold 0.01 (kind 20) is used. Either inner holder is wrapped
     * in the VectorFloatSpec that the duration, value and velocity methods forward to.
     */
    constructor(damping: Float, stiffness: Float, visibilityThreshold: AnimVector?) {
        kind = 22
        SpecTables.ids
        val anims = if (visibilityThreshold != null) {
            DelegateHolder(visibilityThreshold, damping, stiffness)
        } else {
            DelegateHolder(damping, stiffness)
        }
        delegate = VectorFloatSpec(anims as Any)
    }

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.delegate = value
    }

    /**
     * Kind 13 gets a LazyRef over a HolderTask bound to this holder, kind 23 gets a
     * PointerVelocityTracker for calculateVelocity, and any other kind gets an empty Region for
     * setBounds.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> {
                val task = HolderTask(19, this)
                delegate = LazyRef(task)
            }
            23 -> delegate = PointerVelocityTracker()
            else -> delegate = Region()
        }
    }

    constructor(source: DataSource) {
        kind = 10
        delegate = SourceAdapter(SharedDefaults.instance, source)
    }

    /**
     * From API 30 the view is wrapped in a ViewHandle; earlier levels wrap it in a nested
     * DelegateHolder of kind 8.
     */
    constructor(view: View) {
        kind = 9
        if (Build.VERSION.SDK_INT >= 30) {
            val handle = ViewHandle(8, view)
            handle.attachedView = view
            delegate = handle
        } else {
            delegate = DelegateHolder(8, view)
        }
    }

    constructor(host: HostRef, config: HostConfig, listener: HostListener) {
        kind = 18
        delegate = host
        val function = HolderFunction(16, this)
        LazyRef(function)
    }

    /**
     * Starts in PENDING; markCreated later swaps in CREATED atomically.
     */
    constructor(owner: CreationOwner) {
        kind = 4
        delegate = CommonUtils.atomicOf(CreationState.PENDING)
    }

    /**
     * Copies values into a new GrowableLongList by inserting them at its current end; null input
     * gives an empty list.
     */
    constructor(values: LongArray?) {
        kind = 7
        val list: GrowableLongList
        if (values != null) {
            val copy = Arrays.copyOf(values, values.size)
            list = GrowableLongList(copy.size)
            val index = list.size
            if (index < 0) {
                Fail.indexOutOfBounds("")
                throw NullPointerException()
            }
            if (copy.size != 0) {
                val newSize = copy.size + index
                var content = list.content
                if (content.size < newSize) {
                    // Grows to the larger of the needed size and 1.5 times capacity: capacity 4
                    // needing 10 gives 10, and capacity 10 needing 12 gives 15.
                    content = Arrays.copyOf(content, Math.max(newSize, content.size * 3 / 2))
                    list.content = content
                }
                val size = list.size
                // Shifts the existing tail right to open a gap when inserting before the end; when
                // index equals size nothing moves.
                if (index != size) {
                    ArrayUtils.copyRange(content, content, copy.size + index, index, size)
                }
                ArrayUtils.copyRange(copy, content, index, 0, copy.size)
                list.size += copy.size
            }
        } else {
            list = GrowableLongList()
        }
        delegate = list
    }

    constructor(environment: Environment) {
        kind = 1
        EnvironmentDefaults.instance
        delegate = environment
    }

    /**
     * No core threads and no thread limit; idle threads end after 60 seconds. Because a
     * SynchronousQueue holds no tasks, each submit goes straight to an idle thread or to a new
     * one.
     */
    constructor(threadFactory: PoolThreadFactory) {
        kind = 14
        val queue = SynchronousQueue<Runnable>()
        val unit = TimeUnit.SECONDS
        delegate = ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, unit, queue, threadFactory)
    }

    constructor(vector: AnimVector, damping: Float, stiffness: Float) {
        kind = 19
        val count = vector.size()
        // Component i of the vector becomes the visibility threshold of curve i, so the array
        // length equals vector.size().
        val springs = Array(count) { i -> SpringCurve(damping, stiffness, vector.get(i)) }
        delegate = springs
    }

    constructor(damping: Float, stiffness: Float) {
        kind = 20
        delegate = SpringCurve(damping, stiffness, 0.01f)
    }

    override fun isInfinite(): Boolean {
        return false
    }

    override fun durationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        // Works only for holders from the (damping, stiffness, threshold) constructor, whose
        // delegate is a VectorFloatSpec.
        return (delegate as VectorFloatSpec).durationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun getSupportedFeatures(): Array<String> {
        // Delegate must be a WebView provider factory stored through the (kind, value)
        // constructor.
        return (delegate as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Kind 28 expects a nested holder around a ContextHolder and returns a new UpdateRegistry;
     * every other kind returns the context of a ContextHolder delegate.
     */
    override fun provide(): Any? {
        when (kind) {
            28 -> {
                val context = ((delegate as DelegateHolder).delegate as ContextHolder).context
                TaggedLogger(12, "AppUpdateListenerRegistry")
                IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS")
                val registry = UpdateRegistry()
                HashSet<Any>()
                context.applicationContext
                return registry
            }
            else -> return (delegate as ContextHolder).context
        }
    }

    suspend fun create() {
        throw NullPointerException()
    }

    fun calculateVelocity(maximumVelocity: Long): Long {
        val tracker = delegate as PointerVelocityTracker
        // Both components of the packed limit must be positive. Each axis tracker computes its
        // velocity from its own component, and the two results are packed back into one Long.
        if (!(PackedVelocity.x(maximumVelocity) > 0.0f) || !(PackedVelocity.y(maximumVelocity) > 0.0f)) {
            Requirements.fail(
                "maximumVelocity should be a positive value. You specified=" + PackedVelocity.asString(maximumVelocity)
            )
        }
        return VelocityPacker.pack(
            (tracker.xTracker as AxisTracker).velocity(PackedVelocity.x(maximumVelocity)),
            (tracker.yTracker as AxisTracker).velocity(PackedVelocity.y(maximumVelocity))
        )
    }

    fun clearSession() {
        // Removes only KEY_SESSION and leaves the keysets and any other entries in place.
        val editor = (delegate as SessionPrefs).edit() as SessionEditor
        editor.remove(KEY_SESSION)
        editor.apply()
    }

    override fun getStatics(): StaticsBoundaryInterface {
        // The provider's object is passed through BoundaryCasts.cast with the target interface
        // before it is returned.
        return BoundaryCasts.cast(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryCasts.cast(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    @Suppress("UNCHECKED_CAST")
    fun curveAt(index: Int): FloatCurve {
        // Kind 19 returns the curve for component index, while kind 20 ignores index and returns
        // the shared curve.
        return when (kind) {
            19 -> (delegate as Array<SpringCurve>)[index]
            20 -> delegate as SpringCurve
            else -> delegate as FloatCurve
        }
    }

    /**
     * A null map, or a NullPointerException or IllegalArgumentException from it, yields null with
     * a logged warning; otherwise the formats are boxed into Array<Int>.
     */
    fun getOutputFormats(): Array<Int>? {
        var outputFormats: IntArray?
        try {
            val map = delegate as StreamConfigurationMap?
            outputFormats = if (map != null) map.outputFormats else null
        } catch (e: NullPointerException) {
            CommonUtils.logWarning(
                "StreamConfigurationMapCompatBaseImpl", "Failed to get output formats from StreamConfigurationMap", e
            )
            outputFormats = null
        } catch (e: IllegalArgumentException) {
            CommonUtils.logWarning(
                "StreamConfigurationMapCompatBaseImpl", "Failed to get output formats from StreamConfigurationMap", e
            )
            outputFormats = null
        }
        return if (outputFormats != null) ArrayUtils.boxed(outputFormats) else null
    }

    /**
     * Failures are ignored; only success triggers the pending work.
     */
    override fun onFailure(error: Throwable) {
    }

    override fun onSuccess(result: Any?) {
        (delegate as PendingRunnable).run()
    }

    override fun valueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        return (delegate as VectorFloatSpec).valueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * A null map yields 0 instead of a duration.
     */
    fun getOutputMinFrameDuration(format: Int, size: Size): Long {
        val map = delegate as StreamConfigurationMap?
        if (map != null) {
            return map.getOutputMinFrameDuration(format, size)
        }
        return 0L
    }

    override fun velocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector
    ): AnimVector {
        return (delegate as VectorFloatSpec).velocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (delegate as VectorFloatSpec).endVelocity(initialValue, targetValue, initialVelocity)
    }

    fun getOutputSizes(format: Int): Array<Size>? {
        val map = delegate as StreamConfigurationMap?
        if (map != null) {
            return map.getOutputSizes(format)
        }
        return null
    }

    /**
     * Does nothing when the view is null; otherwise it hides the keyboard for the view's window
     * token with flags 0.
     */
    fun hideSoftInput() {
        val view = delegate as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * A missing entry or any decode failure gives null instead of throwing.
     */
    fun loadSession(): Session? {
        val prefs = delegate as SessionPrefs
        val string = prefs.getString(KEY_SESSION, null) ?: return null
        return runCatching {
            JsonCodec.instance.decode(Session.serializer(), string) as Session
        }.getOrNull()
    }

    /**
     * getAndSet reads the previous state and stores CREATED in one atomic step.
     */
    fun markCreated() {
        val ref = delegate as AtomicValue
        val state = CreationState.CREATED
        if (AtomicValue.UPDATER.getAndSet(ref, state) == CreationState.CREATING) {
            throw NullPointerException()
        }
    }

    /**
     * If a single-scope manager is asked to watch another scope, it is first promoted: every value
     * it tracks is copied into a MultiScopeManager under its old scope, the new manager is
     * activated, the old one is disposed, and delegate is replaced. The block then runs inside a
     * nested snapshot that reports to the scope's observer, between begin and finish.
     */
    fun runAndWatch(scope: ObserverScope, block: Computation): Any? {
        if (delegate as WatchManager? == null) {
            ManagerErrors.fail("Called runAndWatch on a manager that has been disposed of")
        }
        val manager = delegate as WatchManager?
        if (manager is SingleScopeManager) {
            val current = manager.scope
            if (current != null && !current.equals(scope)) {
                val multi = MultiScopeManager()
                val owner = manager.scope
                if (owner == null) {
                    ManagerErrors.fail(
                        "promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second"
                    )
                }
                val values = manager.values
                val entries = multi.entries
                // With no value set, the manager tracks a single value in singleValue.
                if (values == null) {
                    val single = manager.singleValue
                    entries.add(ScopedValue(owner, single!!))
                } else {
                    // parcurge sloturile ocupate din setul de valori
                    val elements = values.elements
                    val metadata = values.metadata
                    // Metadata packs one byte per slot, 8 slots per Long; groups 0 through size-2
                    // are scanned.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // Only groups that pass the mask test are scanned byte by byte.
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                // For group < lastIndex the difference is negative, its inv() is
                                // non-negative, and ushr 31 gives 0, so the count is 8. For group
                                // == lastIndex, inv() of 0 is -1, ushr 31 gives 1, and the count
                                // is 7.
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    // A low byte below 128 marks an occupied slot, whose element
                                    // sits at group * 8 + j; the word then shifts to the next
                                    // byte.
                                    if ((word and 0xffL) < 128L) {
                                        val element = elements[(group shl 3) + j]
                                        entries.add(ScopedValue(owner, element))
                                    }
                                    word = word shr 8
                                }
                                // Only the last group can be partial, so the scan ends after it.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                }
                multi.activate()
                manager.dispose()
                delegate = multi
            }
        }
        val active = delegate as WatchManager
        val observer = active.observerFor(scope)
        // The inner finally restores the previous snapshot and the outer one disposes the nested
        // snapshot, even if block throws; finish runs only when block returns normally.
        val snapshot = Snapshots.current().takeNested(observer)
        active.begin(scope)
        val result = try {
            val previous = snapshot.enter()
            try {
                block.compute()
            } finally {
                NestedSnapshot.restore(previous)
            }
        } finally {
            snapshot.dispose()
        }
        active.finish()
        return result
    }

    fun saveSession(session: Session) {
        val editor: SharedPreferences.Editor = (delegate as SessionPrefs).edit()
        // The session is stored as JSON text under KEY_SESSION, and SessionPrefs encrypts it on
        // write.
        val encoded = JsonCodec.instance.encode(Session.serializer(), session)
        val sessionEditor = editor as SessionEditor
        sessionEditor.putString(KEY_SESSION, encoded)
        sessionEditor.apply()
    }

    fun setBounds(bounds: RectBounds) {
        (delegate as Region).set(bounds.left, bounds.top, bounds.right, bounds.bottom)
    }

    fun disableAlgorithmicDarkening() {
        (delegate as WebSettingsBoundaryInterface).setAlgorithmicDarkeningAllowed(false)
    }

    /**
     * A text editor, or a view in edit mode, requests focus itself. Otherwise the focused view in
     * its hierarchy is used, falling back to the content root. The ViewRunnable is posted only
     * when the chosen view has window focus.
     */
    fun showSoftInput() {
        val view = delegate as View?
        if (view != null) {
            var focused: View?
            if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
                focused = view.rootView.findFocus()
            } else {
                view.requestFocus()
                focused = view
            }
            if (focused == null) {
                focused = view.rootView.findViewById<View>(android.R.id.content)
            }
            if (focused != null && focused.hasWindowFocus()) {
                focused.post(ViewRunnable(21, focused))
            }
        }
    }

    companion object {
        private const val MASTER_KEY_ALIAS = "_androidx_security_master_key_"
        /**
         * Names the encrypted preferences file and also the file that holds its two keysets.
         */
        private const val PREF_SESSION = "aktif_masjid_session"
        private const val KEY_SESSION = "session"
    }
}
