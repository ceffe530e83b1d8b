/*
 * An end-to-end Robolectric test that runs DeviceSettingsScreen against a local BackendServer. It
 * stores a signed-in session, builds the API client over HTTP, and drives the rendered views.
 * Fields are found by their hint text, buttons are clicked through the parent of their label, and
 * results are awaited by polling the displayed texts while idling the main looper. Each step's
 * outcome is checked both on screen and in the server's state.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceSettingsScreenTest {
    @Test
    fun aChangeIsMergedTheSaveGivesItsStatusAndAWrongPasswordIsRefused() = BackendServer().start().use { server ->
        AndroidKeyStoreProvider.install()
        // Account 7 matches the user id in the saved session.
        server.accounts[7] = BackendServer.Account(7, "Aisha", "aisha", "aisha@masjid.example", "secret1")
        val venue = server.venueBackend.addVenue(7, "Al-Falah", "mosque")
        server.venueBackend.addDevice(venue.id, "Hall TV")
        val store = DelegateHolder(RuntimeEnvironment.getApplication())
        store.saveSession(Session(User(7, "aisha@masjid.example", "Aisha")))
        val api = MatrixDelegate(ApiClient(HttpClient(store)))
        val host = HostViews.show({ _, c, _ -> SessionScreens.DeviceSettingsScreen(api, venue, c as Composer, 0) })
        // Polls up to 300 times, about 3 seconds with the 10 ms sleeps, and returns the current
        // texts even if the wanted text never appears. The caller's assertion reports that case.
        fun await(text: String): List<String> {
            for (i in 0 until 300) {
                shadowOf(Looper.getMainLooper()).idle()
                if (text in HostViews.texts(host)) break
                Thread.sleep(10)
            }
            return HostViews.texts(host)
        }
        fun type(label: String, text: String) {
            HostViews.views(host, EditText::class.java).first { it.hint.toString() == label }.setText(text)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The click goes to the label's parent view, which is expected to be the clickable
        // element.
        fun click(text: String) = (HostViews.text(host, text).parent as View).performClick()

        // Two separate changes are merged, and the server ends up holding both keys.
        type("Setting", "font"); type("Value", "2"); click("Change")
        await("font: 2")
        type("Setting", "theme"); type("Value", "dark"); click("Change")
        assertTrue(await("theme: dark").containsAll(listOf("font: 2", "theme: dark")))
        assertEquals(mapOf("font" to "2", "theme" to "dark"), server.discover.settings[venue.id])

        // Saving sends the merged settings as one JSON string and updates the venue name.
        type("Masjid name", "Al-Falah Centre"); click("Save")
        assertTrue("Saved: {\"font\":\"2\",\"theme\":\"dark\"}" in await("Saved and sent to device."))
        assertEquals("{\"font\":\"2\",\"theme\":\"dark\"}", server.discover.venueSettings[venue.id])
        assertEquals("Al-Falah Centre", server.venueBackend.venues.getValue(venue.id).venue.name)

        // A wrong current password shows an error, and the stored password stays unchanged.
        type("Current password", "wrong"); type("New password", "secret2"); click("Change password")
        assertTrue("The current password is wrong." in await("The current password is wrong."))
        assertEquals("secret1", server.accounts.getValue(7).password)
    }
}
