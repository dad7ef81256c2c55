package online.calsarex.client.android.navigation

/**
 * The app's navigation commands. Open to the feature command classes of other packages, so a when
 * over commands needs an else branch.
 */
abstract class NavCommand {

    data object Back : NavCommand()

    data object KeyRebind : NavCommand()

    data class AppUpdate(val updateLink: String) : NavCommand()

    data object Idle : NavCommand()

    data class OpenTgBot(val bot:String, val payload:String) : NavCommand()

    data class OpenTgChannel(val channel:String) : NavCommand()

    data object NavigateToSupportFaqScreen: NavCommand()

    data object NavigateToSupportWarningDialog: NavCommand()

}
