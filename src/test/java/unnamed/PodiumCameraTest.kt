/*
 * Hosts two PodiumCamera screens in one ComposableContent that draws them while shown is true. One
 * is for id 0, which its opener lists, and one for id 9, which it does not. After the main looper
 * idles, the first shows a PreviewView and the second an error text. Clicking the parent of the
 * first Back image runs its callback, which clears shown, and the test then waits up to a second
 * for the opener's release.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.widget.ImageView
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The podium camera's screen: the opened camera's preview, a missing camera's error, and Back. */
@RunWith(RobolectricTestRunner::class)
class PodiumCameraTest {
    @Test
    fun showsThePreviewOrTheErrorAndBackClosesTheCamera() {
        // Kept in a variable so the test can await its release after Back; the second screen gets
        // its own opener.
        val opener = CameraOpener(setOf("0"))
        val shown = ComposeFactories.mutableStateOf(true)
        val screens = listOf(PodiumCamera({ opener }, "0") { shown.value = false }, PodiumCamera({ CameraOpener(setOf("0")) }, "9") {})
        val host = HostViews.show(object : ComposableContent {
            override fun invoke(first: Any?, second: Any?): Any? {
                // Both screens render only while shown holds true; the first screen's Back
                // callback sets it false.
                if (shown.value as Boolean) screens.forEach { it.screen(first as Composer) }
                return Unit
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, HostViews.views(host, PreviewView::class.java).size)
        // Both screens show the title, and only the unknown id 9 adds the not-found text.
        assertEquals(listOf("Podium camera", "Podium camera", "Camera not found"), HostViews.texts(host))

        (HostViews.views(host, ImageView::class.java).first { it.contentDescription == "Back" }.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After Back and another idle pass, no title remains, so both screens are gone.
        assertFalse(HostViews.texts(host).contains("Podium camera"))
        // The opener is released: its watch ends.
        assertNotNull(runBlocking { withTimeoutOrNull(1000) { opener.awaitRelease() } })
    }
}
