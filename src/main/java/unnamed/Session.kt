package unnamed

import kotlinx.serialization.Serializable

/** The signed-in account as the server confirmed it; other files read it as user, account and e. */
@Serializable
data class Session(@JvmField val user: User) {
    val account: User get() = user
    val e: User get() = user
}

/** A user of the backend: its numeric id (also read as a), e-mail and display name. */
@Serializable
data class User(@JvmField val id: Int, @JvmField val email: String, val name: String = "") {
    val a: Int get() = id
}
