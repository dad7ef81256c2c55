package online.calsarex.client.android.main.navigation

import online.calsarex.client.android.navigation.NavCommand

/**
 * Commands of the main screen's navigator. Kotlin form of MainNavCommand.java and its
 * MainNavCommand$*.java objects, which stay out of the build as the second copy.
 */
abstract class MainNavCommand : NavCommand() {
    data object Back : MainNavCommand()

    data object LogOut : MainNavCommand()

    data object NavToPayment : MainNavCommand()

    data object NavigateToProfile : MainNavCommand()

    data object OpenChangeServerDialog : MainNavCommand()

    data object OpenDailyLimitBanner : MainNavCommand()

    data object OpenExitDialog : MainNavCommand()

    data object OpenPremiumAd : MainNavCommand()

    data object OpenPremiumAppliedNotification : MainNavCommand()

    data object OpenSubscriptionExpiredBanner : MainNavCommand()
}
