package online.calsarex.client.android.keyrebind.navigation

import online.calsarex.client.android.main.navigation.MainNavCommand

/**
 * Stand-in for the missing RebindNavCommand: the key-rebind screen's commands, with the members of
 * RebindNavCommand$NavToMain.java and RebindNavCommand$NavigateToLogin.java (those files stay out
 * of the build as the second copy).
 */
sealed class RebindNavCommand : MainNavCommand() {
    data object NavToMain : RebindNavCommand()

    data object NavigateToLogin : RebindNavCommand()
}
