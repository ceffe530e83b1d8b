package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlin.coroutines.Continuation

/** ApiResult's kinds under the files' short names; a is the data of a success, the message of an error. */
typealias ri = ApiResult.Success<*>
typealias pi = ApiResult.Error
typealias si = ApiResult.SessionExpired
typealias qi = ApiResult.NoConnection

val ri.a: Any? get() = data
val pi.a: String get() = message

/** safeApiCall under the files' short name. */
object vi {
    suspend fun a(block: suspend () -> Any?): ApiResult<Any?> = safeApiCall(block)
}

/** The venue list as the API gives it; a is its venues. */
class fz3(@JvmField val a: List<cz3>)

/** The signed-in account: e is its user, e.a the user id. */
typealias em = Session

/** A venue's device: c is its name. */
typealias vb3 = Device

val vb3.c: String get() = name

/** The module tabs under the files' short name. */
typealias jj0 = ModuleTab

/** The call loadVenues makes: the user's venues. */
class n42(val label: Int, val completion: Continuation<*>?, val api: dg1) : suspend () -> Any? {
    override suspend fun invoke(): Any? = api.venues()
}

/** The call that removes the device from the venue. */
class d42(val api: dg1, val venue: cz3, val device: vb3, val completion: Continuation<*>?, val label: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = api.deviceAction(venue, device, "remove")
}

/** The call that runs the pending action (activate or deactivate) on the device. */
class fo0(val api: dg1, val venue: cz3, val device: vb3, val action: SnapshotState, val completion: Continuation<*>?, val label: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? = api.deviceAction(venue, device, action.value as String)
}

/** The device prefs (aktif_masjid_device_prefs): a is the file; b stores or, given null, erases a user's default venue. */
class ep0(context: Context) {
    @JvmField
    val a: SharedPreferences = context.getSharedPreferences("aktif_masjid_device_prefs", Context.MODE_PRIVATE)

    fun b(userId: Int, venueId: String?) {
        val editor = a.edit()
        if (venueId == null) editor.remove("defaultVenue.$userId") else editor.putString("defaultVenue.$userId", venueId)
        editor.apply()
    }
}
