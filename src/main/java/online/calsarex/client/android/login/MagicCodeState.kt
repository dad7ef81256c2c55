/*
 * Immutable state that changes by copying.
 */
package online.calsarex.client.android.login

data class MagicCodeState(
    val code: String,
    val isLoading: Boolean,
    val errorMessageRes: Int?,
) {
    /**
     * Keeps the code, so the entered text stays after an error.
     */
    fun toError(errorMessageRes: Int) =
        copy(isLoading = false, errorMessageRes = errorMessageRes)
}
