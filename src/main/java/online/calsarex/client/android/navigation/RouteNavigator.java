package online.calsarex.client.android.navigation;

import kotlinx.coroutines.flow.StateFlowImpl;

import vpn.base.navigation.VpnnDestinations;

public interface RouteNavigator {
    /**
     * Exposes the navigation command flow and accepts destination requests through
     * navigateToRoute.
     */
    StateFlowImpl getNavCommandFlow();

    void navigateToRoute( VpnnDestinations vpnnDestinations);
}
