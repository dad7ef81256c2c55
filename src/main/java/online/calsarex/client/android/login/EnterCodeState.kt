/*
 * Describes the code-entry screen as immutable values, whose defaults give an idle screen with no
 * error and zero retries.
 */
package online.calsarex.client.android.login

import androidx.annotation.StringRes

data class EnterCodeState(
    val email: String,
    val code: String,
    val loading: Boolean = false,
    @StringRes val errorMessageRes: Int? = null,
    val retryCounter: Int = 0,
    val codeError: CodeErrorType? = null,
    val showCodeLengthError: Boolean = false
) {
    /**
     * A null codeError means that no code error is flagged.
     */
    enum class CodeErrorType {
        LENGTH_ERROR,
        VALIDATION_ERROR
    }
}
