package unnamed

import android.app.Application
import android.content.Context
import android.provider.Settings
import android.webkit.CookieManager
import android.webkit.WebStorage
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import org.json.JSONArray
import org.json.JSONObject

class AuthViewModel(application: Application) : AndroidViewModel(application) {

    val sessionStore = DelegateHolder(application)

    val userState = MutableStateFlow<SessionState>(SessionState.SignedOut)
    val user: StateFlow<SessionState> = userState.asStateFlow()

    /**
     * Mirrors every session change from the store into userState for as long as this ViewModel
     * lives.
     */
    init {
        viewModelScope.launch {
            sessionStore.sessionState.collect { state ->
                userState.value = state
            }
        }
    }

    /**
     * Registers a new account; the user name doubles as the e-mail address.
     * Throws an [IllegalStateException] carrying a user-facing message on failure.
     */
    suspend fun register(name: String, username: String) {
        // The user name is sent both as user_name and as email.
        val params = mapOf(
            "function_id" to "46",
            "project" to "masjid",
            "fb_id" to "",
            "name" to name,
            "user_name" to username,
            "venueid" to "",
            "email" to username
        )
        val body = postForm(params, "https://api.app.example/apps/sc_functions.php")
        val json = runCatching {
            val trimmed = body.trim()
            // An array response uses its first object. An empty array or invalid JSON ends in the
            // unreadable-response error.
            if (trimmed.startsWith("[")) JSONArray(trimmed).optJSONObject(0)
            else JSONObject(trimmed)
        }.getOrNull() ?: throw IllegalStateException("The server returned an unreadable response.")
        // user_id == "0"/"null" means the name, username, or email is already taken
        val userId = json.optString("user_id")
        if (userId.isBlank() || userId == "0" || userId == "null") {
            throw IllegalStateException("Registration failed. Username or email might already exist.")
        }
        // The account was created but the server couldn't send the sign-in e-mail.
        if (json.has("registration_mail_sent") && !json.optBoolean("registration_mail_sent", true)) {
            throw IllegalStateException("Your account was created, but the sign-in email could not be sent. Use Forgot password to set a password, or contact support@app.example.")
        }
    }

    /**
     * Deletes the signed-in account (function_id=146). On confirmed deletion, locally signs out,
     * clears this app's per-account device preferences and WebView cookies and storage.
     * Throws an [IllegalStateException] carrying a user-facing message otherwise.
     */
    suspend fun deleteAccount() {
        // A signed-out user fails here, before any request is sent.
        val state = userState.value as? SessionState.Active
            ?: throw IllegalStateException("Please sign in before deleting your account.")
        val user = state.session.user
        val body = postForm(
            mapOf(
                "function_id" to "146",
                "userid" to user.id.toString(),
                "user_name" to user.email,
                "email" to user.email
            ),
            "https://api.app.example/apps/sc_functions.php"
        )

        val parsed = runCatching {
            Json.parseToJsonElement(body)
        }.getOrNull()
        // A JSON array response carries the result in its first element.
        val element = if (parsed is JsonArray) parsed.firstOrNull() else parsed
        val response = element as? JsonObject
            ?: throw IllegalStateException("The server returned an unreadable deletion response. Your session has been kept.")

        // Servers that do not return "deleted" are judged by "success" instead.
        val deletedKey = if (response.containsKey("deleted")) "deleted" else "success"
        val deleted = ResourceKeys.getBoolean(response, deletedKey)
        val confirmedUserId = ResourceKeys.getString(response, "user_id") ?: ResourceKeys.getString(response, "ID")
        // A missing id still counts as confirmed. A returned id must equal the signed-in id.
        val userIdMatches = confirmedUserId == null || confirmedUserId == user.id.toString()
        if (!deleted || !userIdMatches) {
            // The server's "message" comes first, then "error", then the fixed fallback text.
            val message = ResourceKeys.getString(response, "message")
                ?.takeIf { it.isNotBlank() }
                ?: ResourceKeys.getString(response, "error")
                ?.takeIf { it.isNotBlank() }
                ?: "The server did not confirm account deletion. You are still signed in. Please contact admin@app.example if this continues."
            throw IllegalStateException(message)
        }

        // Confirmed deletion: clear the stored session, then this account's cached device preferences.
        sessionStore.clearSession()
        val context = getApplication<Application>().applicationContext
        // Only keys for this account are removed. For id 42, "defaultVenue.42" and "device.42.x"
        // go, but the trailing dot keeps "device.421.x".
        val prefs = context.getSharedPreferences("aktif_masjid_device_prefs", Context.MODE_PRIVATE)
        val accountId = user.id
        // All removals are batched in one editor. apply() writes them asynchronously.
        val editor = prefs.edit()
        prefs.all.keys
            .filter { key -> key == "defaultVenue.$accountId" || key.startsWith("device.$accountId.") }
            .forEach { key -> editor.remove(key) }
        editor.apply()
        // This removes the cookies of every site in the app's WebViews, not only this account's.
        // flush() persists the removal.
        CookieManager.getInstance().apply {
            removeAllCookies(null)
            flush()
        }
        // This clears web storage for all origins.
        WebStorage.getInstance().deleteAllData()
    }

    /**
     * Sends a password-recovery request for the given e-mail address.
     */
    suspend fun recoverPassword(email: String) {
        // The reply body is ignored. Only a non-successful HTTP status throws.
        postForm(mapOf("email" to email), "https://api.app.example/PasswordRecovery.php")
    }

    /**
     * Posts [params] plus this device's Android ID to [url] and returns the response body as text.
     * Throws an [IllegalStateException] with the HTTP status when the request is not successful.
     */
    suspend fun postForm(
        params: Map<String, String>,
        url: String,
    ): String {
        // The device id is added last, so it replaces any "deviceid" passed in params. A null
        // ANDROID_ID is sent as an empty string.
        val paramsWithDeviceId = params + ("deviceid" to Settings.Secure.getString(getApplication<Application>().contentResolver, Settings.Secure.ANDROID_ID).orEmpty())
        val httpResult = (HttpClient(sessionStore).service as FormApi)
            .post(url, paramsWithDeviceId)
        val text = (if (httpResult.isSuccessful) httpResult.body() else httpResult.errorBody())?.string()
        return when {
            // A successful response with no body returns "".
            httpResult.isSuccessful -> text ?: ""
            else -> throw IllegalStateException("The account request failed (${httpResult.code()}). Please try again.")
        }
    }
}
