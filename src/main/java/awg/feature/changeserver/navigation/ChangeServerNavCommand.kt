package awg.feature.changeserver.navigation

import vpn.base.navigation.BaseNavigationCommand

/*
 * Kotlin form of the ChangeServerNavCommand$*.java files, which stay out of the build: Kotlin
 * callers name them as nested members (ChangeServerNavCommand.NavigateToMain).
 */

/** Commands of the change-server screen. */
sealed class ChangeServerNavCommand : BaseNavigationCommand() {
    data object NavigateToMain : ChangeServerNavCommand()

    /** Carries only the isTV flag; two commands are equal exactly when isTV matches. */
    data class NavigateToSupport(val isTV: Boolean) : ChangeServerNavCommand()
}
