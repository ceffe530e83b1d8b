package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A mosque venue the account runs: its id and display name. Compared by value, so a state holding
 * an equal venue counts as unchanged. Read and written as {"id": ..., "name": ...}; both required.
 */
@Serializable
@SerialName("com.iqaktif.masjidapp.api.Venue")
data class Venue(@JvmField val id: String, @JvmField val name: String)
