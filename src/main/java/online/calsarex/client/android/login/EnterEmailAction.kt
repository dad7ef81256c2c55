/*
 * Sealed set of user intents for the email entry screen: editing fields, submitting or validating
 * an email, moving to code entry or back, continuing as guest, and opening the channel or support.
 * A when over it can be exhaustive.
 */
package online.calsarex.client.android.login

sealed class EnterEmailAction {
    data class EditEmail(val email: String) : EnterEmailAction()
    data class EditInviteCode(val inviteCode: String) : EnterEmailAction()

    data class NavToCode(val email: String, val inviteCode: String) : EnterEmailAction()

    data class SubmitEmail(
        val email: String,
        val inviteCode: String,
    ) : EnterEmailAction()

    data object ErrorEventHandle : EnterEmailAction()
    data object NavBack : EnterEmailAction()

    data object ContinueAsGuest : EnterEmailAction()

    data class ValidateEmail(val email: String) : EnterEmailAction()
    data object OpenTgChannel : EnterEmailAction()
    data object OpenSupportFeature : EnterEmailAction()
}
