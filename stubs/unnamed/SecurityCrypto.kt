// Stands in for androidx security-crypto (master key, keyset managers, encrypted preferences), handing the cryptography on to Tink.
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplate
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.TinkProtoKeysetFormat
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.config.TinkFips
import com.google.crypto.tink.daead.AesSivKeyManager
import com.google.crypto.tink.daead.DeterministicAeadConfig
import com.google.crypto.tink.daead.DeterministicAeadWrapper
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

typealias DaeadPrimitive = com.google.crypto.tink.DeterministicAead
typealias AeadPrimitive = com.google.crypto.tink.Aead
typealias SivKeyData = com.google.crypto.tink.proto.AesSivKey

object MasterKeyLock {
    @JvmField val lock = Any()
}

/** Reading [flags] loads Tink's deterministic AEAD configuration. */
object DaeadRegistration {
    val flags get() = DeterministicAeadConfig.LATEST
}

object DaeadWrapper {
    val instance: DaeadWrapper get() = this
    fun register() = DeterministicAeadWrapper.register()
}

object FipsPolicy {
    fun onlyFips(): Boolean = TinkFips.useOnlyFips()
}

object AeadRegistration {
    fun register() = AeadConfig.register()
}

class PrimitiveMaker(val primitiveClass: Class<*>, val kind: Int)

class KeyTypeEntry(val keyClass: Class<*>, val makers: Array<PrimitiveMaker>, val kind: Int)

object CryptoRegistry {
    fun registerWrapper(wrapper: DaeadWrapper) = wrapper.register()

    /** Registers Tink's key manager for the entry's key type. */
    fun registerKeyManager(entry: KeyTypeEntry, newKeyAllowed: Boolean) {
        // Only AES-SIV keys are handled, while Tink's registry registers whatever key manager it
        // is given.
        if (entry.keyClass != SivKeyData::class.java) {
            throw GeneralSecurityException("no key manager for " + entry.keyClass.name)
        }
        AesSivKeyManager.register(newKeyAllowed)
    }
}

/** Builds a keyset manager kept in a preferences file, encrypted by the master key named by a URI. */
class KeysetManagerBuilder(val kind: Int) {
    var keyTemplate: KeyTemplate? = null
    var context: Context? = null
    var keysetName: String? = null
    var prefFileName: String? = null
    var masterKeyUri: String? = null
    var manager: Any? = null

    fun build(): KeysetManagerBuilder {
        val prefs = context!!.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
        manager = KeysetSource(prefs, keysetName!!, keyTemplate!!, MasterKeyAead(masterKeyUri!!))
        return this
    }
}

/** Loads the keyset stored under [name], or makes a new one from [template] and stores it. */
class KeysetSource(
    private val prefs: SharedPreferences,
    private val name: String,
    private val template: KeyTemplate,
    private val masterKey: Aead,
) {
    fun handle(): KeysetHandle {
        val stored = prefs.getString(name, null)
        if (stored != null) {
            // Keysets are kept as Base64 here, while Tink's shared-preferences keyset reader and
            // writer use hex, so keysets written by the real library would not parse.
            return TinkProtoKeysetFormat.parseEncryptedKeyset(Base64.getDecoder().decode(stored), masterKey, ByteArray(0))
        }
        val handle = KeysetHandle.generateNew(template)
        val encrypted = TinkProtoKeysetFormat.serializeEncryptedKeyset(handle, masterKey, ByteArray(0))
        if (!prefs.edit().putString(name, Base64.getEncoder().encodeToString(encrypted)).commit()) {
            throw GeneralSecurityException("could not write keyset $name")
        }
        return handle
    }
}

@Suppress("DEPRECATION")
fun <P> KeysetHandle.primitive(type: Class<P>): P = getPrimitive(type)

/** AES-GCM with the key kept in the "AndroidKeyStore" under the alias of an android-keystore:// URI. */
class MasterKeyAead(keyUri: String) : Aead {
    private val key: SecretKey = KeyStore.getInstance("AndroidKeyStore").run {
        load(null)
        getKey(keyUri.removePrefix("android-keystore://"), null) as SecretKey?
            ?: throw GeneralSecurityException("no master key for $keyUri")
    }

    override fun encrypt(plaintext: ByteArray, associatedData: ByteArray?): ByteArray {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = cipher(Cipher.ENCRYPT_MODE, iv, associatedData)
        return iv + cipher.doFinal(plaintext)
    }

    override fun decrypt(ciphertext: ByteArray, associatedData: ByteArray?): ByteArray {
        if (ciphertext.size < IV_SIZE) throw GeneralSecurityException("ciphertext too short")
        val cipher = cipher(Cipher.DECRYPT_MODE, ciphertext.copyOf(IV_SIZE), associatedData)
        return cipher.doFinal(ciphertext, IV_SIZE, ciphertext.size - IV_SIZE)
    }

    private fun cipher(mode: Int, iv: ByteArray, associatedData: ByteArray?): Cipher =
        Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(mode, key, GCMParameterSpec(128, iv))
            if (associatedData != null) updateAAD(associatedData)
        }

    private companion object {
        const val IV_SIZE = 12
    }
}

/**
 * Encrypted preferences over [prefs]: names encrypted deterministically so they can be found
 * again, values encrypted with the name as associated data.
 */
class SessionPrefs(@JvmField val prefs: SharedPreferences, private val aead: AeadPrimitive, private val daead: DaeadPrimitive) {
    internal fun encryptName(key: String): String =
        Base64.getEncoder().encodeToString(daead.encryptDeterministically(key.toByteArray(), ByteArray(0)))

    /**
     * The stored value is just the string's bytes, while EncryptedSharedPreferences prefixes each
     * value with its type and, for strings, their length before encrypting.
     */
    internal fun encryptValue(name: String, value: String): String =
        Base64.getEncoder().encodeToString(aead.encrypt(value.toByteArray(), name.toByteArray()))

    fun getString(key: String, defValue: String?): String? {
        val name = encryptName(key)
        val stored = prefs.getString(name, null) ?: return defValue
        return String(aead.decrypt(Base64.getDecoder().decode(stored), name.toByteArray()))
    }

    fun edit(): SharedPreferences.Editor = SessionEditor(this, prefs.edit())
}

/** The editor of [SessionPrefs]; it keeps strings only. */
class SessionEditor(private val owner: SessionPrefs, private val editor: SharedPreferences.Editor) : SharedPreferences.Editor {
    override fun putString(key: String, value: String?): SessionEditor = apply {
        val name = owner.encryptName(key)
        // A null value removes the entry here, while EncryptedSharedPreferences stores an
        // encrypted null marker instead.
        if (value == null) editor.remove(name) else editor.putString(name, owner.encryptValue(name, value))
    }

    override fun remove(key: String): SessionEditor = apply { editor.remove(owner.encryptName(key)) }

    override fun commit(): Boolean = editor.commit()

    override fun apply() = editor.apply()

    /**
     * Other value types and clear throw here, while EncryptedSharedPreferences supports them all.
     */
    override fun putStringSet(key: String, values: MutableSet<String>?) = stringsOnly()
    override fun putInt(key: String, value: Int) = stringsOnly()
    override fun putLong(key: String, value: Long) = stringsOnly()
    override fun putFloat(key: String, value: Float) = stringsOnly()
    override fun putBoolean(key: String, value: Boolean) = stringsOnly()
    override fun clear() = stringsOnly()

    private fun stringsOnly(): Nothing = throw UnsupportedOperationException("the session store edits single strings only")
}
