/*
 * Drives the Discover screen end to end under Robolectric against the test backend server, seeded
 * with three accounts, a few posts and one comment. The helpers poll the main looper until a text
 * appears or disappears and click a control by its text or description, while the backend answers
 * on its own threads. The single test loads the feed, hides one post, blocks an author, refreshes,
 * opens a post with its comments, and checks that switching posts during a held comment load still
 * ends on the chosen post's comments.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch

/** The Discover screen against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DiscoverScreenTest {
    /**
     * Set once the screen is shown; await and click both search this view tree.
     */
    private lateinit var root: View

    /** Runs the main looper until the text is shown, while the backend answers on its threads. */
    private fun await(text: String, shown: Boolean = true): List<String> {
        // At most 300 rounds of 10 ms, about three seconds, after which the current texts are
        // returned anyway so a failed assertion shows what was on screen.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((text in HostViews.texts(root)) == shown) break
            Thread.sleep(10)
        }
        return HostViews.texts(root)
    }

    /** Clicks the control showing the text or the icon with that description. */
    private fun click(label: String) {
        (HostViews.all(root).first { it.contentDescription == label || (it as? TextView)?.text?.toString() == label }.parent as View).performClick()
        // The click goes to the parent of the matched view; idling here applies its effects before
        // the caller's next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsThePostsHidesOneBlocksAnAuthorAndOpensAPostWithItsComments() {
        AndroidKeyStoreProvider.install()
        BackendServer().start().use { server ->
            for ((id, name) in listOf(7 to "Aisha", 8 to "Bilal", 9 to "Umar")) server.accounts[id] = BackendServer.Account(id, name, name, "$name@masjid.example", "pw")
            server.discover.addPost(8, "Iftar", "Join us", null)
            server.discover.addPost(8, "Quran class", "After Isha", null)
            val eid = server.discover.addPost(9, "Eid prayer", "At eight", null)
            // The markup in the comment body is expected on screen as plain text prefixed with the
            // author's name.
            server.discover.addComment(eid, 7, "Aisha", "<b>Ameen</b>", "2024-04-10")
            val session = Session(User(7, "Aisha@masjid.example", "Aisha"))
            val store = DelegateHolder(RuntimeEnvironment.getApplication()).apply { saveSession(session) }
            root = HostViews.show({ _, c, _ -> DiscoverScreens.DiscoverScreen(MatrixDelegate(ApiClient(HttpClient(store))), session, c as Composer, 0) })
            // Each post title is followed by its author, after the header and the signed-in user's
            // name.
            assertEquals(listOf("Discover", "Aisha", "Iftar", "Bilal", "Quran class", "Bilal", "Eid prayer", "Umar"), await("Umar"))

            click("Iftar")
            click("Post options")
            click("Hide post")
            assertTrue("Join us" !in await("Iftar", false))
            assertEquals("Post hidden", ShadowToast.getTextOfLatestToast())
            click("Quran class")
            click("Post options")
            click("Block user")
            // Blocking removes every post of that author, as the list after the refresh shows.
            await("Quran class", false)
            assertEquals("User blocked", ShadowToast.getTextOfLatestToast())

            // Added after the first load, so only a refresh shows it.
            val talk = server.discover.addPost(9, "Ramadan talk", "", null)
            click("Refresh Discover")
            assertEquals(listOf("Discover", "Aisha", "Eid prayer", "Umar", "Ramadan talk", "Umar"), await("Ramadan talk"))

            click("Eid prayer")
            // subList skips the header and the signed-in user's name.
            assertEquals(listOf("Eid prayer", "Umar", "At eight", "Aisha: Ameen", "2024-04-10"), await("Aisha: Ameen").subList(2, 7))

            // Choosing another post while the comments load cancels that load, which shows no error.
            val hold = CountDownLatch(1)
            val dispatch = server.endpoints.getValue("/functions.php")
            // Requests for the talk's id block on the latch; every other form goes to the original
            // handler.
            server.endpoints["/functions.php"] = { form -> if (form["post_ID"] == "$talk") hold.await(); dispatch(form) }
            click("Ramadan talk")
            click("Eid prayer")
            // Released only after switching back, so the stale load finishes after it was
            // cancelled.
            hold.countDown()
            assertTrue("Aisha: Ameen" in await("Aisha: Ameen"))
        }
    }
}
