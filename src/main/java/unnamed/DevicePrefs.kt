package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The device prefs (aktif_masjid_device_prefs): preferences is the file; setDefaultVenue stores or, given null, erases a user's default venue. */
class DevicePrefs(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("aktif_masjid_device_prefs", Context.MODE_PRIVATE)

    fun setDefaultVenue(userId: Int, venueId: String?) {
        val editor = preferences.edit()
        if (venueId == null) editor.remove("defaultVenue.$userId") else editor.putString("defaultVenue.$userId", venueId)
        editor.apply()
    }
}
