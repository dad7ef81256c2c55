/*
 * Immutable snapshot of the code-entry screen, replaced through copy so each change yields a new
 * value with its other fields kept.
 */
package online.calsarex.client.android.login.vpneko

import online.calsarex.client.android.login.LoginFlowType

data class VPNekoEnterCodeState(
    val email: String,
    val code: String,
    val loading: Boolean,
    val resendCodeTimer: Int,
    val codeError: CodeErrorType?,
    val appVersionLabel: String,
    val loginFlowType: LoginFlowType,
) {
    enum class CodeErrorType { LENGTH_ERROR, VALIDATION_ERROR }

    fun stopLoading() = copy(loading = false)
}
