package unnamed

import java.io.IOException
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

/** The outcome of an API call, as [safeApiCall] gives it. */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>() {
        val value: T get() = data
    }

    data class Error(val message: String) : ApiResult<Nothing>() {
        val value: String get() = message
    }

    data object SessionExpired : ApiResult<Nothing>()

    data object NoConnection : ApiResult<Nothing>()
}

typealias ApiSuccess<T> = ApiResult.Success<T>
typealias ApiError = ApiResult.Error
typealias ApiUnauthorized = ApiResult.SessionExpired
typealias ApiOffline = ApiResult.NoConnection

/** The message a screen shows for this result: null for a success. */
val ApiResult<*>.failureMessage: String?
    get() = when (this) {
        is ApiResult.Success -> null
        is ApiResult.Error -> message
        ApiResult.SessionExpired -> "Session expired - please sign in again"
        ApiResult.NoConnection -> "No internet connection"
    }

/**
 * Runs [block]: its value is a success; HTTP 401 means the session expired, another HTTP status or
 * failure is an error with its message, and an I/O failure means no connection. Cancellation is
 * passed on.
 */
suspend fun <T> safeApiCall(block: suspend () -> T): ApiResult<T> = try {
    ApiResult.Success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: HttpException) {
    if (e.code() == 401) ApiResult.SessionExpired else ApiResult.Error("The request failed (${e.code()}).")
} catch (e: IOException) {
    ApiResult.NoConnection
} catch (e: Exception) {
    ApiResult.Error(e.message ?: "Something went wrong. Please try again.")
}
