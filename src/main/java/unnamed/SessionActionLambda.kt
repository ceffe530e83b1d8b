/*
 * Holds three suspend routines. openCameraAndWatch races camera-open tasks through a select loop
 * until one yields a result. applyVenueState sends a device action and reports the outcome through
 * shared SnapshotState values. loadVenues fetches venues, filters them by type and reconciles the
 * selected venue with a pending id, the stored per-account default and the new list. Both venue
 * routines map ApiResult's Success, Error, SessionExpired and NoConnection cases to messages and
 * throw on any other subtype.
 */
package unnamed

import android.util.Log
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive

/**
 * Starts two async tasks and two launched jobs in this scope, then loops while the scope is
 * active, selecting whichever finishes first. A non-null result cancels all four and is returned.
 * A null result repeats the select. Once the scope is inactive, a result carrying
 * CameraError.CLOSED is returned.
 */
@OptIn(InternalCoroutinesApi::class)
suspend fun CoroutineScope.openCameraAndWatch(cameraOpener: CameraOpener, cameraId: String, openState: CameraOpenState): OpenCameraResult {
    // Each handle sits in a Ref holder, and the holders are passed into the select blocks, so
    // those blocks and this loop share the same references.
    val openDeferredRef = Ref.ObjectRef<Any?>()
    openDeferredRef.element = Helpers.async(this, null, OpenTask(cameraOpener, cameraId, openState, null, 10), 3)
    val stateDeferredRef = Ref.ObjectRef<Any?>()
    stateDeferredRef.element = Helpers.async(this, null, WatchTask(openState, null, 6), 3)
    val firstJobRef = Ref.ObjectRef<Any?>()
    firstJobRef.element = Helpers.launch(this, null, null, OpenTimeout(2, null, 0), 3)
    val secondJobRef = Ref.ObjectRef<Any?>()
    secondJobRef.element = Helpers.launch(this, null, null, WatchTask(cameraOpener, null, 5), 3)

    while (isActive) {
        try {
            // Waits for whichever of the started tasks completes first
            val selectBuilder = SelectImplementation(coroutineContext)
            (openDeferredRef.element as Deferred<*>?)?.let {
                selectBuilder.invoke(it.onAwait, AwaitedBlock(openDeferredRef, cameraId, null, 0))
            }
            (stateDeferredRef.element as Deferred<*>?)?.let {
                selectBuilder.invoke(it.onAwait, AwaitedBlock(stateDeferredRef, cameraId, null, 1))
            }
            (firstJobRef.element as Job?)?.let {
                val clause = it.onJoin
                // The first job's join is paired with TimeoutBlock, which also receives the open
                // task's holder and openState.
                selectBuilder.register(ClauseData(selectBuilder, clause.clauseObject, registerSelectForOnJoin, DUMMY_PROCESS_RESULT_FUNCTION, PARAM_CLAUSE_0, TimeoutBlock(firstJobRef, openDeferredRef, openState, null), null), false)
            }
            (secondJobRef.element as Job?)?.let {
                val clause = it.onJoin
                selectBuilder.register(ClauseData(selectBuilder, clause.clauseObject, registerSelectForOnJoin, DUMMY_PROCESS_RESULT_FUNCTION, PARAM_CLAUSE_0, ReleasedBlock(secondJobRef, null, 0), null), false)
            }
            // When the select state already holds a ClauseData, complete() is called directly
            // instead of suspending in doSelectSuspend().
            val result = (if (UnsafeHolder.UNSAFE.getObjectVolatile(selectBuilder, SelectImplementation.STATE_OFFSET) is ClauseData) {
                selectBuilder.complete()
            } else {
                selectBuilder.doSelectSuspend()
            }) as OpenCameraResult?
            if (result != null) {
                Log.i("CXCP", "Camera open completed: $result")
                (openDeferredRef.element as Deferred<*>?)?.cancel()
                (stateDeferredRef.element as Deferred<*>?)?.cancel()
                (firstJobRef.element as Job?)?.cancel()
                (secondJobRef.element as Job?)?.cancel()
                return result
            }
        } catch (th: Throwable) {
            Log.e("CXCP", "Unexpected throwable during camera opening!", th)
            // Logged and rethrown, so the caller still receives the failure.
            throw th
        }
    }
    // Reached only after isActive turns false.
    return OpenCameraResult(null, CameraError(CameraError.CLOSED), 1)
}

/**
 * The message is built from the action, for example action "deactivate" on device "Hall" gives
 * "Hall was deactivated and moved to Remove inactive devices." Only success bumps refreshCounter
 * and calls onDone. Failures set the message alone.
 */
suspend fun applyVenueState(refreshCounter: SnapshotState, message: SnapshotState, device: Device, action: SnapshotState, onDone: () -> Any?, pendingAction: SnapshotState, api: ApiClient, venue: Venue) {
    val deviceName = device.name
    // Only the exact action "remove" removes the device. Every other action is sent as it is.
    val result = if (action.value as String? == "remove") {
        safeApiCall { api.deviceAction(venue, device, "remove") }
    } else {
        safeApiCall { api.deviceAction(venue, device, action.value as String) }
    }
    if (result is ApiResult.Success) {
        val value = action.value as String?
        message.value = deviceName + when {
            value == "deactivate" -> {
                " was deactivated and moved to Remove inactive devices."
            }
            value == "activate" -> {
                " is active again."
            }
            else -> {
                " was removed from this venue."
            }
        }
        // Incremented, for example 3 to 4, before onDone runs.
        refreshCounter.value = (refreshCounter.value as Number).toInt() + 1
        onDone()
    } else if (result is ApiResult.Error) {
        message.value = result.message
    } else if (result is ApiResult.SessionExpired) {
        message.value = "Session expired - please sign in again"
    } else if (result is ApiResult.NoConnection) {
        message.value = "No internet connection. The device was not removed."
    } else {
        // Reached only for an ApiResult outside the four handled subtypes.
        throw NoWhenBranchMatchedException()
    }
    // Cleared after the success, error, session-expired and no-connection branches alike.
    pendingAction.value = null
}

/**
 * On success the filtered list is published and the selection is chosen in one of three ways: by a
 * pending id, by the stored default when nothing is selected, or by checking the current selection
 * against the new list.
 */
suspend fun loadVenues(pendingVenueId: SnapshotState, venueList: SnapshotState, errorMessage: SnapshotState, account: Session, venuePrefs: DevicePrefs, selectedVenue: SnapshotState, screen: SnapshotState, api: ApiClient) {
    val result = safeApiCall { api.venues() }
    if (result is ApiResult.Success) {
        errorMessage.value = null
        // Only venues of these types are listed
        val set = setOf("mosque", "masjid", "surau", "musolla", "1", "7")
        val victory = ArrayList<Venue>()
        val response = result.data
        for (venue in response.venues) {
            // The type is trimmed and lowercased with Locale.ROOT, so " Mosque " matches "mosque".
            if (set.contains(venue.type.trim().lowercase(Locale.ROOT))) {
                victory.add(venue)
            }
        }
        venueList.value = victory
        (pendingVenueId.value as String?)?.let {
            val cz = victory.firstOrNull { venue ->
                venue.id == it
            }
            selectedVenue.value = cz
            venuePrefs.setDefaultVenue(account.user.id, (selectedVenue.value as Venue?)?.id)
            // Only a found venue switches the screen.
            if (selectedVenue.value != null) {
                (screen).value = ModuleTab.ProjectHome
            }
            pendingVenueId.value = null
            return
        }
        if (selectedVenue.value == null) {
            val userId = account.user.id
            // The stored default is read per account, from the key "defaultVenue.<account.user.id>".
            val string = venuePrefs.preferences.getString("defaultVenue.$userId", null)
            // Fall back to the only venue when the stored default is missing
            val cz = victory.firstOrNull() { venue ->
                venue.id == string
            } ?: (if (victory.size == 1) victory[0] else null)
            selectedVenue.value = cz
            if (selectedVenue.value != null) {
                venuePrefs.setDefaultVenue(account.user.id, (selectedVenue.value as Venue).id)
                return
            } else if (string != null) {
                venuePrefs.setDefaultVenue(account.user.id, null)
            }
            return
        } else {
            // Drop the selection when it is no longer in the list
            val current = selectedVenue.value
            // The current selection is matched by id, and an empty list clears it as well.
            if (current != null && (victory.isEmpty() || victory.any { venue ->
                    venue.id == (selectedVenue.value as Venue?)?.id
                } != true)) {
                selectedVenue.value = null
                venuePrefs.setDefaultVenue(account.user.id, null)
                return
            }
            return
        }
    } else {
        if (result is ApiResult.Error) {
            // On every failure the list is reset to an empty list, so no stale venues stay shown.
            venueList.value = emptyList<Any>()
            errorMessage.value = result.message
        } else if (result is ApiResult.SessionExpired) {
            venueList.value = emptyList<Any>()
            errorMessage.value = "Your sign-in session has expired. Please sign in again."
        } else if (result is ApiResult.NoConnection) {
            venueList.value = emptyList<Any>()
            errorMessage.value = "Couldn't reach the server. Check your connection and try again."
        } else {
            // Reached only for an ApiResult outside the four handled subtypes.
            throw NoWhenBranchMatchedException()
        }
    }
}
