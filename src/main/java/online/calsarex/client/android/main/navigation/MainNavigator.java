/*
 * Translates navigation routes into UI commands published through a single MutableStateFlow for
 * observers to collect. navigateToRoute checks the route against singleton destinations by
 * equality and against parameterized destination types by instanceof. It builds the matching
 * command and writes it as the flow's new value, and a route matching no branch publishes
 * NavCommand.Idle. The flow holds only its latest value, so each call replaces the previous
 * command instead of queueing it.
 */
package online.calsarex.client.android.main.navigation;

import awg.feature.changeserver.navigation.ChangeServerDestination;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import online.calsarex.client.android.navigation.AppUpdateDestination;
import online.calsarex.client.android.navigation.KeyRebindGraph;
import online.calsarex.client.android.navigation.LoginGraph;
import online.calsarex.client.android.navigation.NavCommand;
import online.calsarex.client.android.navigation.NavigateBack;
import online.calsarex.client.android.navigation.RouteNavigator;
import online.calsarex.client.android.navigation.TgBotDestination;
import online.calsarex.client.android.navigation.TgChannelDestination;
import online.calsarex.client.android.payment.navigation.PaymentDestination;
import online.calsarex.client.android.profile.navigation.ProfileDestination;
import online.calsarex.client.android.support.navigation.SupportDisconnectWarningDestination;
import online.calsarex.client.android.support.navigation.SupportFeatureDestination;

import vpn.base.navigation.VpnnDestinations;

public final class MainNavigator
        implements RouteNavigator {

    /**
     * Starts at Idle so collectors receive a no-op value before any navigation. The field is
     * public and is also returned by getNavCommandFlow, so callers can read it and can also set it
     * directly.
     */
    public final MutableStateFlow<NavCommand> navCommandFlow = StateFlowKt.MutableStateFlow(NavCommand.Idle.INSTANCE);

    @Override
    public MutableStateFlow<NavCommand> getNavCommandFlow() {
        return this.navCommandFlow;
    }

    @Override
    public void navigateToRoute(VpnnDestinations route) {
        // This is the fallback for unmatched routes, including null, since both areEqual against a
        // non-null INSTANCE and instanceof reject null. For example, MainDestination.INSTANCE
        // falls through every branch and leaves Idle.
        NavCommand uiCommand = NavCommand.Idle.INSTANCE;
        // Singletons are matched with equals; for the destinations defined in this package, equals
        // accepts any instance of the same class, not only INSTANCE.
        if (Intrinsics.areEqual(route, PaymentDestination.INSTANCE)) {
            uiCommand = MainNavCommand.NavToPayment.INSTANCE;
        } else if (Intrinsics.areEqual(route, LoginGraph.INSTANCE)) {
            uiCommand = MainNavCommand.LogOut.INSTANCE;
        } else if (Intrinsics.areEqual(route, ExitDialogDestination.INSTANCE)) {
            uiCommand = MainNavCommand.OpenExitDialog.INSTANCE;
        } else if (Intrinsics.areEqual(route, NavigateBack.INSTANCE)) {
            uiCommand = MainNavCommand.Back.INSTANCE;
        } else if (route instanceof AppUpdateDestination) {
            uiCommand = new NavCommand.AppUpdate(((AppUpdateDestination) route).getUpdateLink());
        } else if (route instanceof TgChannelDestination) {
            uiCommand = new NavCommand.OpenTgChannel(((TgChannelDestination) route).getChannel());
        } else if (route instanceof TgBotDestination) {
            // Both the bot and the payload are read from the same route object and passed
            // together.
            uiCommand = new NavCommand.OpenTgBot(((TgBotDestination) route).getBot(), ((TgBotDestination) route).getPayload());
        } else if (Intrinsics.areEqual(route, ChangeServerDestination.INSTANCE)) {
            uiCommand = MainNavCommand.OpenChangeServerDialog.INSTANCE;
        } else if (Intrinsics.areEqual(route, KeyRebindGraph.INSTANCE)) {
            uiCommand = NavCommand.KeyRebind.INSTANCE;
        } else if (Intrinsics.areEqual(route, MainPremiumAppliedNotificationDestination.INSTANCE)) {
            uiCommand = MainNavCommand.OpenPremiumAppliedNotification.INSTANCE;
        } else if (Intrinsics.areEqual(route, MainPremiumAdDestination.INSTANCE)) {
            uiCommand = MainNavCommand.OpenPremiumAd.INSTANCE;
        } else if (Intrinsics.areEqual(route, MainDailyLimitDestination.INSTANCE)) {
            uiCommand = MainNavCommand.OpenDailyLimitBanner.INSTANCE;
        } else if (Intrinsics.areEqual(route, MainSubscriptionExpiredDestination.INSTANCE)) {
            uiCommand = MainNavCommand.OpenSubscriptionExpiredBanner.INSTANCE;
        } else if (Intrinsics.areEqual(route, ProfileDestination.INSTANCE)) {
            uiCommand = MainNavCommand.NavigateToProfile.INSTANCE;
        } else if (Intrinsics.areEqual(route, SupportFeatureDestination.INSTANCE)) {
            uiCommand = NavCommand.NavigateToSupportFaqScreen.INSTANCE;
        } else if (Intrinsics.areEqual(route, SupportDisconnectWarningDestination.INSTANCE)) {
            uiCommand = NavCommand.NavigateToSupportWarningDialog.INSTANCE;
        }
        // StateFlow skips an update when the new value equals the current one. Routing to the same
        // singleton twice in a row therefore does not re-notify collectors until a different
        // command is set in between.
        this.navCommandFlow.setValue(uiCommand);
    }

}
