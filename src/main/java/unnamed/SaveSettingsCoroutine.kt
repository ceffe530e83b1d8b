package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock

/**
 * Runs the save and publishes its outcome into the given Compose states. A success sets the
 * confirmed value and a status line. Every other outcome restores originalValue and sets an error.
 */
suspend fun saveSettings(
    originalValue: String,
    client: HttpClient,
    venue: String,
    masjidName: String,
    settings: String,
    statusState: MutableState<String>,
    resultState: MutableState<String>,
    errorState: MutableState<String>,
    loadingState: MutableState<Boolean>,
) {
    // On any failure the shown value goes back to what it was before saving.
    when (val result = safeApiCall { client.saveSettings(venue, masjidName, settings) }) {
        is ApiResult.Success -> {
            resultState.value = result.value.confirmedValue
            // A deliveredCount of 0 means the server saved the value but the device has not
            // received it yet.
            statusState.value = if (result.value.deliveredCount > 0) "Saved and sent to device." else "Saved; device update is pending."
        }
        is ApiResult.Error -> {
            resultState.value = originalValue
            errorState.value = result.value
        }
        is ApiResult.SessionExpired -> {
            resultState.value = originalValue
            errorState.value = "Session expired - please sign in again"
        }
        is ApiResult.NoConnection -> {
            resultState.value = originalValue
            errorState.value = "No internet connection"
        }
    }
    // This is cleared after each of the four outcomes.
    loadingState.value = false
}

/**
 * Registers a new owner bound to the calling job, then runs [block] on [receiver] while holding
 * the guard's mutex; the owner is cleared again when the block ends.
 */
suspend fun <T, R> ExclusiveGuard.runExclusive(
    priority: GuardPriority,
    receiver: T,
    block: suspend T.() -> R,
): R = coroutineScope {
    // The owner is tied to this scope's Job, which always exists inside coroutineScope.
    val owner = GuardOwner(priority, coroutineContext[Job]!!)
    // The owner is registered before waiting on the mutex.
    takeOver(owner)
    mutex.withLock {
        try {
            receiver.block()
        } finally {
            // This clears the owner only if it is still this owner, so a newer owner registered
            // meanwhile stays.
            activeOwner.compareAndSet(owner, null)
        }
    }
}
