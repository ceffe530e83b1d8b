package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Whether someone is signed in: the app routes on SignedOut and Active. */
sealed interface SessionState {
    object SignedOut : SessionState
    data class Active(val session: Session) : SessionState
}

/**
 * The session store's state as a flow: the stored session now, then again after every change to
 * the encrypted preferences file, from this store or any other on the same file.
 */
val DelegateHolder.sessionState: Flow<SessionState>
    get() = callbackFlow {
        val current = { loadSession()?.let { SessionState.Active(it) } ?: SessionState.SignedOut }
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(current()) }
        val prefs = (delegate as SessionPrefs).prefs
        prefs.registerOnSharedPreferenceChangeListener(listener)
        send(current())
        awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }.distinctUntilChanged()
