package unnamed

import org.json.JSONObject

/** The function id of the backend's sign-in (apps/sc_functions.php). */
const val SIGN_IN_FUNCTION_ID = "47"

/**
 * Signs in with the user name and the password the server mailed, and saves the answered session
 * through the session store. Throws an [IllegalStateException] with the server's message on failure.
 */
suspend fun AuthViewModel.signIn(username: String, password: String) {
    val body = postForm(
        mapOf("function_id" to SIGN_IN_FUNCTION_ID, "user_name" to username, "password" to password),
        "https://api.app.example/apps/sc_functions.php"
    )
    val json = runCatching { JSONObject(body.trim()) }.getOrNull()
        ?: throw IllegalStateException("The server returned an unreadable response.")
    val id = json.optString("user_id").toIntOrNull()
    if (id == null || id == 0) {
        throw IllegalStateException(json.optString("message").ifBlank { "Sign-in failed. Please try again." })
    }
    sessionStore.saveSession(Session(User(id, json.optString("email"), json.optString("name"))))
}
