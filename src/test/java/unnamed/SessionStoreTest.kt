/*
 * Checks that DelegateHolder keeps the session in encrypted shared preferences. The raw file holds
 * only the encryption library's keyset entries and ciphertext, and a fresh holder decrypts the
 * session. Clearing removes it, and a stored value that cannot be parsed as a session loads as
 * null.
 */
package unnamed

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SessionStoreTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun installKeyStore() = AndroidKeyStoreProvider.install()

    @Test
    fun saveLoadAndClearThroughTheEncryptedFile() {
        val session = Session(User(42, "imam@masjid.example", "Imam"))
        DelegateHolder(app).saveSession(session)

        // Reads the raw file directly, bypassing decryption, to check that no plain session key or
        // email is stored.
        val raw = app.getSharedPreferences("aktif_masjid_session", Context.MODE_PRIVATE).all
        assertTrue(raw.containsKey("__androidx_security_crypto_encrypted_prefs_key_keyset__"))
        assertTrue(raw.containsKey("__androidx_security_crypto_encrypted_prefs_value_keyset__"))
        assertFalse(raw.containsKey("session"))
        assertFalse(raw.values.any { it.toString().contains("imam@masjid.example") })

        // A new store reads it back with the kept keysets and master key.
        val store = DelegateHolder(app)
        assertEquals(session, store.loadSession())
        store.clearSession()
        assertNull(DelegateHolder(app).loadSession())
    }

    @Test
    fun aValueThatIsNoSessionLoadsAsNull() {
        val store = DelegateHolder(app)
        assertNull(store.loadSession())
        (store.delegate as SessionPrefs).edit().putString("session", "{\"user\":").commit()
        assertNull(store.loadSession())
    }
}
