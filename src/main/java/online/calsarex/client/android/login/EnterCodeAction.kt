/*
 * Defines a closed set of events for the code-entry step, so a `when` over EnterCodeAction can
 * cover every case without an else branch. Object cases carry no data, while the data-class cases
 * carry the email, the code, or both.
 */
package online.calsarex.client.android.login

sealed class EnterCodeAction {
    data object NavBack : EnterCodeAction()

    data object ErrorEventHandle : EnterCodeAction()

    data class NavToMain(
        val email: String,
        val code: String
    ) : EnterCodeAction()

    data object ChangeEmail : EnterCodeAction()

    data class ResendCode(
        val email: String
    ) : EnterCodeAction()


    /**
     * Carries the code text as edited.
     */
    data class EditCode(
        val code: String
    ) : EnterCodeAction()


    data object OpenTgChannel : EnterCodeAction()

    data object OpenSupportFeature : EnterCodeAction()

    data class Retry(
        val email: String
    ) : EnterCodeAction()


    data class FinishAuth(
        val email: String,
        val code: String
    ) : EnterCodeAction()

}
