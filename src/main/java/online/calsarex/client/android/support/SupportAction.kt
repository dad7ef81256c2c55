/*
 * Closed set of support actions; a when over SupportAction can cover every case without an else.
 */
package online.calsarex.client.android.support

sealed class SupportAction {
    data object RequestSupport : SupportAction()
    data object OpenQRCode : SupportAction()
    data object OpenChatwoot : SupportAction()
    data object NavigateToChangeServer : SupportAction()
    data object BackAction : SupportAction()

    /**
     * Unlike the objects above, these cases each carry a string.
     */
    data class OpenEmailClient(val emailUri: String) : SupportAction()
    data class OpenSupportWebScreen(val url: String) : SupportAction()
}
