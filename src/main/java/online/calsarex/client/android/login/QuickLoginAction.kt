package online.calsarex.client.android.login

/*
 * Kotlin form of QuickLoginAction.java and its QuickLoginAction$*.java subclasses, which stay out
 * of the build: the callers name the subclasses as nested members (QuickLoginAction.NavToEmail).
 */

/**
 * Actions sent from the quick-login screen.
 */
sealed class QuickLoginAction {
    /**
     * Two CheckStatus actions are equal whenever their codes match.
     */
    data class CheckStatus(val code: String) : QuickLoginAction()

    data object NavToEmail : QuickLoginAction()

    data object OpenSupportFeature : QuickLoginAction()

    data object OpenTgChannel : QuickLoginAction()
}
