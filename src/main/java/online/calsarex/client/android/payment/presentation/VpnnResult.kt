package online.calsarex.client.android.payment.presentation

import kotlin.coroutines.cancellation.CancellationException

/**
 * Stand-in for the missing VpnnResult: the outcome of a block run through [bind], so a failure
 * arrives as [Failure] instead of being thrown. Cancellation is not caught.
 */
sealed class VpnnResult<out T> {
    data class Success<out T>(val value: T) : VpnnResult<T>()

    data class Failure(val error: Throwable) : VpnnResult<Nothing>()

    inline fun onSuccess(action: (T) -> Unit): VpnnResult<T> {
        if (this is Success) action(value)
        return this
    }

    inline fun onFailure(action: (Throwable) -> Unit): VpnnResult<T> {
        if (this is Failure) action(error)
        return this
    }

    companion object {
        inline fun <T> bind(block: () -> T): VpnnResult<T> =
            try {
                Success(block())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Failure(e)
            }
    }
}
