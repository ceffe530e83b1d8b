package unnamed

import android.util.Log
import java.util.Locale
import kotlin.coroutines.coroutineContext

/**
 * Starts four tasks and returns the first non-null result from any of them. All four are cancelled
 * before returning.
 */
suspend fun kotlinx.coroutines.CoroutineScope.openCameraAndWatch(cameraOpener: x20, cameraId: String, openState: s8): ah2 {
    val clauseHandler = bv.D0
    val clauseProcessor = zb0.W
    val openDeferredRef = sx2()
    openDeferredRef.U = wm1.i(this, null, x(cameraOpener, cameraId, openState, null, 10), 3)
    val stateDeferredRef = sx2()
    stateDeferredRef.U = wm1.i(this, null, y2(openState, null, 6), 3)
    val firstJobRef = sx2()
    firstJobRef.U = wm1.T(this, null, null, v20(2, null, 0), 3)
    val secondJobRef = sx2()
    secondJobRef.U = wm1.T(this, null, null, y2(cameraOpener, null, 5), 3)

    // Repeats only while the scope is active. A null result means another selection round.
    while (dt.x(this)) {
        try {
            // Waits for whichever of the started tasks completes first
            val selectBuilder = a73(coroutineContext)
            (openDeferredRef.U as am0?)?.let {
                selectBuilder.f(it.p(), s20(openDeferredRef, cameraId, null, 0))
            }
            (stateDeferredRef.U as am0?)?.let {
                selectBuilder.f(it.p(), s20(stateDeferredRef, cameraId, null, 1))
            }
            (firstJobRef.U as sn1?)?.let {
                val clause = it.v()
                selectBuilder.g(y63(selectBuilder, clause.V as eo1, do1.b0, clauseProcessor, clauseHandler, t20(firstJobRef, openDeferredRef, openState, null), null), false)
            }
            (secondJobRef.U as sn1?)?.let {
                val clause = it.v()
                selectBuilder.g(y63(selectBuilder, clause.V as eo1, do1.b0, clauseProcessor, clauseHandler, u20(secondJobRef, null, 0), null), false)
            }
            // Which completion path is taken depends on the builder's current state field.
            val result = (if (pk.a.getObjectVolatile(selectBuilder, a73.Z) is y63) {
                selectBuilder.c()
            } else {
                selectBuilder.d()
            }) as ah2?
            if (result != null) {
                Log.i("CXCP", "Camera open completed: $result")
                (openDeferredRef.U as am0?)?.let { (it as eo1).f(null) }
                (stateDeferredRef.U as am0?)?.let { (it as eo1).f(null) }
                (firstJobRef.U as sn1?)?.f(null)
                (secondJobRef.U as sn1?)?.f(null)
                // The other tasks are cancelled first, so none outlives the returned result.
                return result
            }
        } catch (th: Throwable) {
            // The error is logged and then rethrown unchanged, so callers still see the failure.
            Log.e("CXCP", "Unexpected throwable during camera opening!", th)
            throw th
        }
    }
    // Reached only when the scope stops being active before any task produced a result.
    return ah2(null, c00(12), 1)
}

suspend fun applyVenueState(refreshCounter: SnapshotState, message: SnapshotState, device: vb3, action: SnapshotState, onDone: t71, pendingAction: SnapshotState, api: dg1, venue: cz3) {
    val deviceName = device.c
    // Only the exact action "remove" takes the d42 path. Every other action goes through fo0.
    val result = if (action.value as String? == "remove") {
        vi.a(d42(api, venue, device, null, 1))
    } else {
        vi.a(fo0(api, venue, device, action, null, 1))
    }
    if (result is ri) {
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
        refreshCounter.value = (refreshCounter.value as Number).toInt() + 1
        // onDone runs only on success.
        onDone.a()
    } else if (result is pi) {
        message.value = (result as pi).a
    } else if (result is si) {
        message.value = "Session expired - please sign in again"
    } else if (result is qi) {
        message.value = "No internet connection. The device was not removed."
    } else {
        throw NoWhenBranchMatchedException()
    }
    // Cleared after the success, pi, si and qi branches alike.
    pendingAction.value = null
}

suspend fun loadVenues(pendingVenueId: SnapshotState, venueList: SnapshotState, errorMessage: SnapshotState, account: em, venuePrefs: ep0, selectedVenue: SnapshotState, screen: SnapshotState, api: dg1) {
    val result = vi.a(n42(0, null, api))
    if (result is ri) {
        errorMessage.value = null
        // Only venues of these types are listed
        val set = setOf("mosque", "masjid", "surau", "musolla", "1", "7")
        val victory = ArrayList<cz3>()
        val response = ((result as ri).a as fz3)
        for (venue in response.a) {
            // Matching is case-insensitive because the type is lowercased with Locale.ROOT.
            if (set.contains(venue.e.trim().lowercase(Locale.ROOT))) {
                victory.add(venue)
            }
        }
        venueList.value = victory
        (pendingVenueId.value as String?)?.let {
            val cz = victory.firstOrNull { venue ->
                venue.a == it
            }
            selectedVenue.value = cz
            // Stores the match, or null when the pending id is not in the list.
            venuePrefs.b(account.e.a, (selectedVenue.value as cz3?)?.a)
            if (selectedVenue.value as cz3? != null) {
                (screen).value = jj0.ProjectHome
            }
            pendingVenueId.value = null
            return
        }
        if (selectedVenue.value as cz3? == null) {
            val a2 = account.e.a
            // The stored default is read per account, from the key "defaultVenue.<account.e.a>".
            val string = venuePrefs.a.getString("defaultVenue.$a2", null)
            // Fall back to the only venue when the stored default is missing
            val cz = victory.firstOrNull() { venue ->
                venue.a == string
            } ?: (if (victory.size == 1) victory[0] else null)
            selectedVenue.value = cz
            if (selectedVenue.value as cz3? != null) {
                venuePrefs.b(account.e.a, (selectedVenue.value as cz3).a)
                return
            } else if (string != null) {
                // A stored id that no longer matches is erased so it is not retried.
                venuePrefs.b(account.e.a, null)
            }
            return
        } else {
            // Drop the selection when it is no longer in the list
            val current = selectedVenue.value as cz3?
            if (current != null && (victory.isEmpty() || victory.any { venue ->
                    venue.a == (selectedVenue.value as cz3?)?.a
                } != true)) {
                selectedVenue.value = null
                venuePrefs.b(account.e.a, null)
                return
            }
            return
        }
    } else {
        if (result is pi) {
            // On every failure the list is reset to an empty list, so no stale venues stay shown.
            venueList.value = emptyList<Any>()
            errorMessage.value = (result as pi).a
        } else if (result is si) {
            venueList.value = emptyList<Any>()
            errorMessage.value = "Your sign-in session has expired. Please sign in again."
        } else if (result is qi) {
            venueList.value = emptyList<Any>()
            errorMessage.value = "Couldn't reach the server. Check your connection and try again."
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
