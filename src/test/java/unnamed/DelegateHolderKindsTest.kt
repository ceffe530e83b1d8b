/*
 * Tests several DelegateHolder constructors, each wrapping a different delegate, through the
 * holder's own methods. The areas covered are damped-spring values and durations, a velocity
 * tracker with a maximum, camera stream-configuration queries, a copying long list, a
 * creation-state flag, observer-scope tracking, a WebView support boundary, and soft-keyboard
 * control. Tests reach the delegate through the delegate property and cast it to the type that
 * constructor is expected to create.
 */
package unnamed

import android.graphics.ImageFormat
import android.util.Size
import kotlin.math.abs
import kotlin.math.exp
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Activity
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import android.webkit.WebView
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.StreamConfigurationMapBuilder

@RunWith(RobolectricTestRunner::class)
class DelegateHolderKindsTest {
    /**
     * Shared zero initial velocity for one-dimensional springs.
     */
    private val zero = AnimVector(0f)

    @Test
    fun springValuesFollowTheDampedSpring() {
        // Critically damped, stiffness 400: x(t) = (x0 + (v0 + 20 x0) t) e^(-20 t).
        val spring = DelegateHolder(1f, 400f, null)
        // From 0 to 100 the start offset is -100. At t = 0.05 s the formula gives (-100 - 2000 *
        // 0.05) * e^-1 = -200/e, so the value is 100 - 200/e, about 26.42.
        val from = AnimVector(0f)
        val to = AnimVector(100f)
        assertEquals(100 - 200 * exp(-1.0), spring.valueFromNanos(50_000_000L, from, to, zero)[0].toDouble(), 1e-3)
        assertEquals(0f, spring.valueFromNanos(0L, from, to, zero)[0], 1e-4f)
        // At time 0 the velocity equals the initial 30. The spring's end velocity is always zero.
        assertEquals(30f, spring.velocityFromNanos(0L, from, to, AnimVector(30f))[0], 1e-3f)
        assertEquals(AnimVector(0f), spring.endVelocity(from, to, AnimVector(30f)))

        // Done at the first millisecond from which it stays within 0.01 of the target.
        val duration = spring.durationNanos(from, to, zero)
        // The duration is the first millisecond that is within 0.01 of the target, while one
        // millisecond earlier is still outside it.
        assertTrue(abs(spring.valueFromNanos(duration, from, to, zero)[0] - 100f) <= 0.01f)
        assertTrue(abs(spring.valueFromNanos(duration - 1_000_000L, from, to, zero)[0] - 100f) > 0.01f)

        // An underdamped spring overshoots.
        val bouncy = DelegateHolder(0.2f, 400f, null)
        // With damping 0.2 the value passes 100 at some 10 ms step within the first 500 ms.
        assertTrue((1..50).any { bouncy.valueFromNanos(it * 10_000_000L, from, to, zero)[0] > 100f })
    }

    @Test
    fun eachDimensionGetsItsOwnThreshold() {
        // Thresholds of 5 and 0.01 apply per dimension. The overall duration equals the finer
        // one-dimensional duration, so the slowest dimension decides.
        val spec = DelegateHolder(1f, 400f, AnimVector(5f, 0.01f))
        val from = AnimVector(0f, 0f)
        val to = AnimVector(100f, 100f)
        val fine = DelegateHolder(1f, 400f, AnimVector(0.01f)).durationNanos(AnimVector(0f), AnimVector(100f), zero)
        val coarse = DelegateHolder(1f, 400f, AnimVector(5f)).durationNanos(AnimVector(0f), AnimVector(100f), zero)
        assertTrue(coarse < fine)
        assertEquals(fine, spec.durationNanos(from, to, AnimVector(0f, 0f)))
    }

    @Test
    fun velocityIsLimitedAndTheMaximumMustBePositive() {
        val holder = DelegateHolder(23)
        val tracker = holder.delegate as PointerVelocityTracker
        // Positions at 0..50 ms move 2 units per ms in x and -1 per ms in y, giving raw velocities
        // of 2000 and -1000 per second. The limit (5000, 500) leaves x at 2000 and caps y at -500.
        for (t in 0L..50L step 10) tracker.addPosition(t, 2f * t, -1f * t)
        val velocity = holder.calculateVelocity(PackedVelocity.pack(5000f, 500f))
        assertEquals(2000f, PackedVelocity.x(velocity), 1f)
        assertEquals(-500f, PackedVelocity.y(velocity), 0f)
        // A zero x maximum and a NaN y maximum are each rejected, with the same message prefix.
        for (max in listOf(PackedVelocity.pack(0f, 1f), PackedVelocity.pack(1f, Float.NaN))) {
            try {
                holder.calculateVelocity(max)
                fail()
            } catch (e: IllegalArgumentException) {
                assertTrue(e.message!!.startsWith("maximumVelocity should be a positive value. You specified=("))
            }
        }
    }

    @Test
    fun streamMapHelpersWithAndWithoutAMap() {
        // Without a stream-configuration map, formats and sizes are null and the minimum frame
        // duration is 0.
        val none = DelegateHolder(24, null)
        assertNull(none.getOutputFormats())
        assertNull(none.getOutputSizes(ImageFormat.JPEG))
        assertEquals(0L, none.getOutputMinFrameDuration(ImageFormat.JPEG, Size(640, 480)))

        val yuv = ImageFormat.YUV_420_888
        // A map with one YUV_420_888 output size of 640x480 reports that format and exactly that
        // size.
        val holder = DelegateHolder(24, StreamConfigurationMapBuilder.newBuilder().addOutputSize(yuv, Size(640, 480)).build())
        assertTrue(holder.getOutputFormats()!!.contains(yuv))
        assertArrayEquals(arrayOf(Size(640, 480)), holder.getOutputSizes(yuv))

    }

    @Test
    fun longListCopiesItsInput() {
        // The list copies its input, so changing values[0] afterwards leaves 4, 5, 6 in place. A
        // null array gives an empty list.
        val values = longArrayOf(4, 5, 6)
        val list = DelegateHolder(values).delegate as GrowableLongList
        values[0] = 9
        assertEquals(3, list.size)
        assertArrayEquals(longArrayOf(4, 5, 6), list.content.copyOf(list.size))
        assertEquals(0, (DelegateHolder(null as LongArray?).delegate as GrowableLongList).size)
    }

    @Test
    fun markCreatedStaysCreatedEvenWhenItThrows() {
        // markCreated sets CREATED. Starting from CREATING it throws NullPointerException, yet the
        // value still ends as CREATED.
        val holder = DelegateHolder(object : CreationOwner {})
        val ref = holder.delegate as AtomicValue
        holder.markCreated()
        assertSame(CreationState.CREATED, ref.value)
        ref.value = CreationState.CREATING
        try {
            holder.markCreated()
            fail()
        } catch (expected: NullPointerException) {
        }
        assertSame(CreationState.CREATED, ref.value)
    }

    private class Scope(val name: String) : ObserverScope

    @Test
    fun runAndWatchPromotesToManyScopesKeepingTheFirstScopesReads() {
        val a = Scope("a")
        val b = Scope("b")
        // The first scope's reads x and y are stored in the single-scope manager, and the holder
        // keeps that same delegate.
        val single = SingleScopeManager()
        val holder = DelegateHolder(30, single)
        assertEquals("done", holder.runAndWatch(a) { Snapshots.notifyRead("x"); Snapshots.notifyRead("y"); "done" })
        assertSame(single, holder.delegate)
        assertEquals(setOf("x", "y"), single.valuesOf(a).toSet())

        // A second scope replaces the delegate with an active MultiScopeManager. The single
        // manager's scope is cleared, and scope a's reads are carried over next to b's.
        holder.runAndWatch(b) { Snapshots.notifyRead("z") }
        val multi = holder.delegate as MultiScopeManager
        assertTrue(multi.isActive)
        assertEquals(null, single.scope)
        assertEquals(setOf(ScopedValue(a, "x"), ScopedValue(a, "y"), ScopedValue(b, "z")), multi.entries.toSet())

        // A block that throws leaves the scope's reads as they were and the snapshot restored.
        val before = Snapshots.current()
        // runCatching absorbs the exception. The read of "w" is not recorded, so b still lists
        // only "z".
        runCatching { holder.runAndWatch(b) { Snapshots.notifyRead("w"); throw IllegalStateException() } }
        assertSame(before, Snapshots.current())
        assertEquals(listOf<Any?>("z"), multi.valuesOf(b))
    }

    @Test
    fun aScopeWithOneReadIsPromotedFromItsSingleValue() {
        val a = Scope("a")
        val holder = DelegateHolder(30, SingleScopeManager())
        holder.runAndWatch(a) { Snapshots.notifyRead("only") }
        holder.runAndWatch(Scope("b")) { null }
        assertEquals(listOf(ScopedValue(a, "only")), (holder.delegate as MultiScopeManager).entries)
    }

    @Test
    fun webkitBoundaryReachesTheEngine() {
        // The engine's two feature names come back as the supported features, and its statics
        // report that multi-process mode is off.
        val factory = DelegateHolder(31, WebViewEngine(arrayOf("VISUAL_STATE_CALLBACK", "ALGORITHMIC_DARKENING")))
        assertArrayEquals(arrayOf("VISUAL_STATE_CALLBACK", "ALGORITHMIC_DARKENING"), factory.getSupportedFeatures())
        assertEquals(false, factory.getStatics().isMultiProcessEnabled())

        val webView = WebView(RuntimeEnvironment.getApplication())
        // Converts the platform WebSettings into the support-library boundary interface so the
        // test can set algorithmic darkening directly. disableAlgorithmicDarkening on a holder
        // built from those settings then turns it off.
        val settings = BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebSettingsBoundaryInterface::class.java, factory.getWebkitToCompatConverter().convertSettings(webView.settings))!!
        settings.setAlgorithmicDarkeningAllowed(true)
        DelegateHolder(32, settings).disableAlgorithmicDarkening()
        assertEquals(false, settings.isAlgorithmicDarkeningAllowed())
    }

    @Test
    fun softInputShowsAndHidesForTheView() {
        // The activity is created, started, resumed, made visible and given window focus before
        // the soft keyboard is requested.
        val controller = Robolectric.buildActivity(Activity::class.java).create()
        val activity = controller.get()
        val field = EditText(activity)
        activity.setContentView(field)
        controller.start().resume().visible().windowFocusChanged(true)
        val keyboard = (DelegateHolder(field).delegate as ViewHandle)
        val ime = shadowOf(activity.getSystemService(InputMethodManager::class.java))
        keyboard.showSoftInput()
        // The main looper is idled before checking that the keyboard is shown. Hiding is checked
        // immediately after the call.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ime.isSoftInputVisible)
        keyboard.hideSoftInput()
        assertEquals(false, ime.isSoftInputVisible)
    }
}
