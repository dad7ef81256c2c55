package online.calsarex.client.android.network

sealed class NetworkResult {
    /**
     * data is untyped, so callers must cast it to the type they expect.
     */
    data class Success(val data: Any?) : NetworkResult()
    data class Failure(val code: Int, val body: String) : NetworkResult()
    data class Error(val reason: ErrorReason, val message: String?) : NetworkResult()
}
