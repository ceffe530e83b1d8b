/*
 * Sends a block-user or hide-post request for one Discover item, then, on success, drops the
 * matching items from the shown list and clears the selection. The loading flag is set for the
 * whole call, and both success and failure end in a toast.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import org.json.JSONArray

suspend fun updatePreferences(context: Context, isBlock: Boolean, target: DiscoverItem, user: Session, client: RemoteHost, items: MutableState<List<DiscoverItem>>, isLoading: MutableState<Boolean>, selected: MutableState<DiscoverItem?>) {
    isLoading.value = true
    try {
        val params = if (isBlock) MapUtils.mapOf(
            NameValuePair("id", "144"),
            NameValuePair("user_id", user.account.id.toString()),
            NameValuePair("block_id", target.authorId.toString())
        ) else MapUtils.mapOf(
            NameValuePair("id", "143"),
            NameValuePair("user_id", user.account.id.toString()),
            NameValuePair("post_id", target.postId.toString())
        )
        val response = client.api.post("https://www.app-backend.example/app_functions.php", params)
        val body = if (response.raw.isSuccessful) response.body else response.errorBody
        val text = body?.string().orEmpty()
        // A non-successful status, a body that is not a JSON array, or an empty array counts as
        // failure; error() throws so the catch shows the message.
        if (!response.raw.isSuccessful || runCatching { JSONArray(text).length() > 0 }.getOrDefault(false).not()) error("The request was not accepted. Please try again.")
        // Blocking removes every item by that author, while hiding removes only items with that
        // post id.
        items.value = if (isBlock) items.value.filter { it.authorId != target.authorId } else items.value.filter { it.postId != target.postId }
        selected.value = null
        Toast.makeText(context, if (isBlock) "User blocked" else "Post hidden", Toast.LENGTH_SHORT).show()
    } catch (exception: Exception) {
        Toast.makeText(context, exception.message ?: "Could not update Discover preferences.", Toast.LENGTH_LONG).show()
    } finally {
        // Runs on success and failure, so the loading indicator never stays on.
        isLoading.value = false
    }
}
