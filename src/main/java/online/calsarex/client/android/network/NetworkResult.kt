/*
 * Models a call outcome as one of three cases: a decoded success, a failure with code and body, or
 * an error with a reason.
 */
package online.calsarex.client.android.network

sealed class NetworkResult<out T> {
    /**
     * data carries the type the mapper decoded.
     */
    data class Success<out T>(val data: T) : NetworkResult<T>()
    /**
     * Typing as NetworkResult<Nothing> lets Failure and Error stand in for any NetworkResult<T>.
     */
    data class Failure(val code: Int, val body: String) : NetworkResult<Nothing>()
    data class Error(val reason: ErrorReason, val message: String?) : NetworkResult<Nothing>()
}
