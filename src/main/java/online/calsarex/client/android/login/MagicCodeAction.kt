/*
 * Actions form a sealed hierarchy, so a when over them can cover every case without an else
 * branch.
 */
package online.calsarex.client.android.login

sealed class MagicCodeAction {
    data class EditCode(val code: String) : MagicCodeAction()
    /**
     * Only EditCode and NavToMain carry the entered code.
     */
    data class NavToMain(val code: String) : MagicCodeAction()
    data object OpenKeyBot : MagicCodeAction()
    data object OpenTgChannel : MagicCodeAction()
    data object OpenSupportFeature : MagicCodeAction()
    data object RestartFailed : MagicCodeAction()
}
