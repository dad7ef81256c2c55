package online.calsarex.client.android.support.navigation

import online.calsarex.client.android.main.navigation.MainNavCommand

/**
 * Stand-in for the missing SupportNavCommand: the support screens' commands, with the members of
 * SupportNavCommandNavigateToChangeServer.kt, SupportNavCommandNavigateToRequestSupport.kt and
 * SupportNavCommandNavigateToSupportWebScreen.kt (those files stay out of the build as the second
 * copy).
 */
sealed class SupportNavCommand : MainNavCommand() {
    data object NavigateToChangeServer : SupportNavCommand()

    data class NavigateToRequestSupport(val isTV: Boolean) : SupportNavCommand()

    data class NavigateToSupportWebScreen(val url: String) : SupportNavCommand()
}
