package unnamed

import kotlinx.serialization.Serializable

/** The signed-in account as the server confirmed it; other files read it as user and account. */
@Serializable
data class Session(@JvmField val user: User) {
    val account: User get() = user
}

/** A user of the backend: its numeric id, e-mail and display name. */
@Serializable
data class User(@JvmField val id: Int, @JvmField val email: String, val name: String = "")
