/*
 * Immutable state for the login-code screen, with the kinds of code error it can show and a helper
 * that clears the loading flag.
 */
package online.calsarex.client.android.login.common

import online.calsarex.client.android.login.LoginFlowType

data class CommonEnterCodeState(
    val email: String,
    val code: String,
    val loading: Boolean,
    val resendCodeTimer: Int,
    val codeError: CodeErrorType?,
    val appVersionLabel: String,
    val loginFlowType: LoginFlowType,
) {
    enum class CodeErrorType {
        LENGTH_ERROR,
        VALIDATION_ERROR,
    }

    /**
     * Returns a new copy; callers must store it for the change to take effect.
     */
    fun stopLoading(): CommonEnterCodeState =
        copy(loading = false)
}
