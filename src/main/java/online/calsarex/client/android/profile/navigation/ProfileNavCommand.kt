package online.calsarex.client.android.profile.navigation

import online.calsarex.client.android.main.navigation.MainNavCommand

/**
 * Stand-in for the missing ProfileNavCommand: the profile screen's commands, with the members of
 * the ProfileNavCommand$*.java files beside it (those stay out of the build as the second copy).
 */
sealed class ProfileNavCommand : MainNavCommand() {
    data object NavigateToEmailLogin : ProfileNavCommand()

    data object NavigateToLogin : ProfileNavCommand()

    data object NavigateToPayment : ProfileNavCommand()

    data object NavigateToSupport : ProfileNavCommand()
}
