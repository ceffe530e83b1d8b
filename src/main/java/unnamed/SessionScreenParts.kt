package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The app's navigation as the session screen uses it: the venue prefs a chosen venue is kept in. */
class AppNavigator(@JvmField val venuePrefs: DevicePrefs)

/** The data the session's module screens read, through the API client. */
class MatrixDelegate(@JvmField val api: ApiClient)

/**
 * A remembered action over a state holder, by label: 3, 4, 5 and 8 run the callback the
 * holder holds; 6, 7 and 9 add one to the holder's number, a key whose change reloads what hangs on it.
 */
class StateAction(val label: Int, val holder: SnapshotState) : () -> Any? {
    override fun invoke(): Any? {
        if (label == 6 || label == 7 || label == 9) {
            holder.value = (holder.value as Number).toInt() + 1
        } else {
            (holder.value as () -> Any?)()
        }
        return Unit
    }
}

/** A remembered callback over a state holder, by label: 13 sets the holder to the value; 14 and 15 hand the value to the callback the holder holds. */
class StateCallback(val label: Int, val holder: SnapshotState) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (label == 13) holder.value = value else (holder.value as (Any?) -> Any?)(value)
        return Unit
    }
}

/** Choosing a venue in the list: it becomes the venue, with its project home, and the user's default venue. */
class VenueSelectAction(val navigator: AppNavigator, val session: Session, val venue: ReadableState, val module: SnapshotState, val label: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val chosen = value as Venue
        (venue as MutableState).setValue(chosen)
        module.value = ModuleTab.ProjectHome
        navigator.venuePrefs.setDefaultVenue(session.user.id, chosen.id)
        return Unit
    }
}

/**
 * Fetches a design-session token into [token]; a failure leaves the token null and, where an
 * [error] holder is given, sets the message of its kind.
 */
class SessionRefresher private constructor(val repository: MatrixDelegate, val token: SnapshotState, val error: SnapshotState?, val label: Int) : ScopeTask() {
    constructor(repository: MatrixDelegate, token: SnapshotState, completion: Continuation<*>?) : this(repository, token, null, 0)

    constructor(repository: MatrixDelegate, token: SnapshotState, error: SnapshotState, completion: Continuation<*>?, label: Int) : this(repository, token, error, label)

    override suspend fun run(scope: CoroutineScope): Any? {
        when (val result = safeApiCall { repository.api.designSessionToken() }) {
            is ApiResult.Success -> token.value = result.data
            is ApiResult.Error -> error?.value = result.message
            ApiResult.SessionExpired -> error?.value = "Your sign-in session has expired. Please sign in again."
            ApiResult.NoConnection -> error?.value = "Couldn't reach the server. Check your connection and try again."
        }
        return Unit
    }
}
