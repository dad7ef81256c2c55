/*
 * Collects payment navigation commands as NavCommand subtypes; two of them carry a URL for a web
 * view.
 */
package online.calsarex.client.android.payment.navigation

import online.calsarex.client.android.navigation.NavCommand

object PaymentNavCommand {
    data class ForceNavigateToWebView(val url: String) : NavCommand()

    data object GoBack : NavCommand()

    data object NavigateToLogin : NavCommand()

    data object NavigateToSupport : NavCommand()

    data class NavigateToWebView(val url: String) : NavCommand()
}
