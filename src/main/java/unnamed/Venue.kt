package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A mosque venue the account runs: its id, display name and type (mosque, surau, ...). Compared by
 * value, so a state holding an equal venue counts as unchanged. Read and written as
 * {"id": ..., "name": ..., "type": ...}; id and name required, the type read as "" when absent.
 */
@Serializable
@SerialName("com.iqaktif.masjidapp.api.Venue")
data class Venue @JvmOverloads constructor(@JvmField val id: String, @JvmField val name: String, @JvmField val type: String = "")
