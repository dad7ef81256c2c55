package online.calsarex.client.android.navigation

/**
 * Sealed, so a when over commands is exhaustive without an else branch.
 */
sealed class NavCommand {

    data object Back : NavCommand()

    data object KeyRebind : NavCommand()

    data class AppUpdate(val updateLink: String) : NavCommand()

    data object Idle : NavCommand()

    data class OpenTgBot(val bot:String, val payload:String) : NavCommand()

    data class OpenTgChannel(val channel:String) : NavCommand()

    data object NavigateToSupportFaqScreen: NavCommand()

    data object NavigateToSupportWarningDialog: NavCommand()

}
