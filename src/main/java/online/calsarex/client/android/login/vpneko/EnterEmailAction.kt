/*
 * Closed set of user intents for the email-entry step, carrying the email to check or submit, the
 * invite code, or nothing.
 */
package online.calsarex.client.android.login.vpneko

sealed class EnterEmailAction {
    data class ValidateEmail(val email: String) : EnterEmailAction()
    data class SubmitEmail(val email: String, val inviteCode: String) : EnterEmailAction()
    data class EditInviteCode(val inviteCode: String) : EnterEmailAction()
    data object ContinueAsGuest : EnterEmailAction()
    data object OpenSupport : EnterEmailAction()
}
