/*
 * Turns a requested route into a navigation command and publishes it on a StateFlow that starts at
 * Idle, from which collectors read the latest command.
 */
package online.calsarex.client.android.onboarding;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import online.calsarex.client.android.navigation.LoginGraph;
import online.calsarex.client.android.navigation.MainGraph;
import online.calsarex.client.android.navigation.NavCommand;
import online.calsarex.client.android.navigation.RouteNavigator;
import online.calsarex.client.android.navigation.TgChannelDestination;

import vpn.base.navigation.VpnnDestinations;

public final class OnboardingNavigator implements RouteNavigator {
    public final MutableStateFlow<NavCommand> navCommandFlow = StateFlowKt.<NavCommand>MutableStateFlow(NavCommand.Idle.INSTANCE);

    @Override
    public final MutableStateFlow<NavCommand> getNavCommandFlow() {
        return navCommandFlow;
    }

    @Override
    public final void navigateToRoute(VpnnDestinations route) {
        // Unknown routes fall back to Idle.
        NavCommand command = route instanceof OnboardingSecondDestination
                ? OnboardingNavCommand.NavToNextScreen.INSTANCE
                : route.equals(LoginGraph.INSTANCE) ? OnboardingNavCommand.NavToLogin.INSTANCE
                : route.equals(MainGraph.INSTANCE) ? OnboardingNavCommand.NavToMain.INSTANCE
                : route instanceof TgChannelDestination
                ? new NavCommand.OpenTgChannel(((TgChannelDestination) route).getChannel()) : NavCommand.Idle.INSTANCE;
        // StateFlow skips a value equal to the current one, so sending the same singleton twice in
        // a row reaches collectors only once.
        navCommandFlow.setValue(command);
    }
}
