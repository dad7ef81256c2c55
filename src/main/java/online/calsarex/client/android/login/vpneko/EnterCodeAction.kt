/*
 * Closed set of user intents for the code-entry step: data classes carry the typed code or email,
 * and objects carry nothing.
 */
package online.calsarex.client.android.login.vpneko

sealed class EnterCodeAction {
    data class EditCode(val code: String) : EnterCodeAction()
    data class FinishAuth(val email: String, val code: String) : EnterCodeAction()
    data class ResendCode(val email: String) : EnterCodeAction()
    data object ChangeEmail : EnterCodeAction()
    data object OpenSupport : EnterCodeAction()
}
