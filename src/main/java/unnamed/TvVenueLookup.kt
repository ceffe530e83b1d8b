package unnamed

import android.net.Uri
import android.webkit.WebView
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the backend which venue the TV paired under the page's key was activated for: the key is
 * the keyid of the WebView's URL, or of the fallback URL when the view has none; a venue id found
 * goes to the venue store.
 */
class TvVenueLookup(
    val venueStore: (Any?) -> Any?,
    val webViewState: SnapshotState,
    val api: ApiClient,
    val fallbackUrl: String,
    completion: Continuation<*>?,
) : SuspendEffect() {
    override suspend fun run(scope: CoroutineScope) {
        val url = (webViewState.value as WebView?)?.url ?: fallbackUrl
        val keyId = Uri.parse(url).getQueryParameter("keyid") ?: return
        val venueId = (api.tvVenue(keyId) as? ApiResult.Success)?.data
        if (venueId != null && !StringUtil.isBlank(venueId)) venueStore(venueId)
    }
}

/** The venue of the TV paired under [keyId], blank when it has none yet. */
suspend fun ApiClient.tvVenue(keyId: String): ApiResult<String> = safeApiCall {
    ResourceKeys.getString(postSignageForm(client, "$SIGNAGE_API/device/venue.php", mapOf("keyid" to keyId)), "venue_id").orEmpty()
}
