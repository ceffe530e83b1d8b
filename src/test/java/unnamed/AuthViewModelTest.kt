/*
 * Robolectric tests of AuthViewModel against a local BackendServer that records mails, accounts
 * and the last form posted. Registration mails a password, and signing in with it turns vm.user
 * Active and stores the session. Failures come back as exception messages, which the failure
 * helper collects. Account deletion needs a confirmed server reply before it clears the session,
 * cookies and this account's device preferences.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.webkit.CookieManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {
    private lateinit var app: Application
    private lateinit var server: BackendServer
    private lateinit var vm: AuthViewModel

    @Before
    fun setUp() {
        // The keystore provider must be installed before the view model builds its session store.
        AndroidKeyStoreProvider.install()
        app = RuntimeEnvironment.getApplication()
        server = BackendServer().start()
        vm = AuthViewModel(app)
        // The user state is published through the main looper, so it is idled before the first
        // read of vm.user.
        idle()
    }

    @After
    fun tearDown() = server.close()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Runs the suspend block and returns the message of whatever it threw; null means the block
     * succeeded.
     */
    private fun failure(block: suspend () -> Unit): String? =
        runCatching { runBlocking { block() } }.exceptionOrNull()?.message

    private fun registerAndSignIn(email: String): Session {
        runBlocking { vm.register("Aisha", email) }
        // The password is read from the last mail sent to the address, taking the text after the
        // first ": ".
        val password = server.mails.getValue(email).last().substringAfter(": ")
        runBlocking { vm.signIn(email, password) }
        // Sign-in reaches vm.user only after the looper runs, so it is idled before casting to
        // Active.
        idle()
        return (vm.user.value as SessionState.Active).session
    }

    @Test
    fun registerMailsAPasswordAndSignInMakesTheUserActive() {
        assertEquals(SessionState.SignedOut, vm.user.value)
        val session = registerAndSignIn("aisha@masjid.example")
        assertEquals("aisha@masjid.example", session.user.email)
        assertEquals(server.accounts.keys.single(), session.account.id)
        assertEquals(session, vm.sessionStore.loadSession())
    }

    @Test
    fun registerFailures() {
        runBlocking { vm.register("Aisha", "aisha@masjid.example") }
        assertEquals("Registration failed. Username or email might already exist.",
            failure { vm.register("Other", "aisha@masjid.example") })
        // An address with no "@" still creates the account, but the mail step fails, so only the
        // start of the message is checked.
        assertTrue(failure { vm.register("Bilal", "bilal") }!!.startsWith("Your account was created, but the sign-in email"))
        // With an empty name, the reply cannot be parsed as a JSON object, which gives the
        // unreadable-response message.
        assertEquals("The server returned an unreadable response.", failure { vm.register("", "c@masjid.example") })
    }

    @Test
    fun signInWithAWrongPasswordFailsWithTheServersMessage() {
        runBlocking { vm.register("Aisha", "aisha@masjid.example") }
        assertEquals("Wrong user name or password.", failure { vm.signIn("aisha@masjid.example", "nope") })
        idle()
        assertEquals(SessionState.SignedOut, vm.user.value)
    }

    @Test
    fun recoverPasswordMailsAKnownAddressAndFailsOnAnUnknownOne() {
        runBlocking { vm.register("Aisha", "aisha@masjid.example") }
        runBlocking { vm.recoverPassword("aisha@masjid.example") }
        // Two mails: one from register and one from the recovery request.
        assertEquals(2, server.mails.getValue("aisha@masjid.example").size)
        assertEquals("The account request failed (404). Please try again.", failure { vm.recoverPassword("x@masjid.example") })
    }

    @Test
    fun postFormSendsTheDeviceIdLast() {
        // ANDROID_ID is fixed so the test can show that the device's id replaces the caller's
        // forged "deviceid".
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
        val answer = runBlocking {
            vm.postForm(mapOf("deviceid" to "forged", "function_id" to "47"), "https://api.app.example/apps/sc_functions.php")
        }
        // postForm returns the raw reply text, so the server's wrong-password text is only checked
        // by containment.
        assertTrue(answer.contains("Wrong user name or password."))
        assertEquals("device-7", server.lastForm["deviceid"])
    }

    @Test
    fun deleteAccountClearsThisAccountsDataOnly() {
        // With no stored session, the delete fails locally before any account is touched.
        assertEquals("Please sign in before deleting your account.", failure { vm.deleteAccount() })
        val id = registerAndSignIn("aisha@masjid.example").user.id
        val prefs = app.getSharedPreferences("aktif_masjid_device_prefs", Context.MODE_PRIVATE)
        // Keys for the id and for the id followed by "1" show that matching is by whole id: for id
        // 5, "defaultVenue.5" goes and "defaultVenue.51" stays.
        prefs.edit().putString("defaultVenue.$id", "v1").putString("device.$id.name", "TV")
            .putString("device.${id}1.name", "kept").putString("defaultVenue.${id}1", "kept").commit()
        CookieManager.getInstance().setCookie("https://app.example", "sid=1")

        runBlocking { vm.deleteAccount() }
        idle()
        assertEquals(setOf("device.${id}1.name", "defaultVenue.${id}1"), prefs.all.keys)
        assertEquals(SessionState.SignedOut, vm.user.value)
        assertNull(vm.sessionStore.loadSession())
        assertFalse(CookieManager.getInstance().hasCookies())
        assertTrue(server.accounts.isEmpty())
    }

    @Test
    fun deleteAccountKeepsTheSessionWhenTheServerDoesNotConfirm() {
        registerAndSignIn("aisha@masjid.example")
        // With the account gone on the server, the delete reply is "No such account.", so the
        // session must stay Active.
        server.accounts.clear()
        assertEquals("No such account.", failure { vm.deleteAccount() })
        idle()
        assertTrue(vm.user.value is SessionState.Active)
    }
}
