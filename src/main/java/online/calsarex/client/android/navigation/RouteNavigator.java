/*
 * Navigation contract: callers pass destinations to navigateToRoute and observe commands through
 * the StateFlow returned by getNavCommandFlow.
 */
package online.calsarex.client.android.navigation;

import kotlinx.coroutines.flow.StateFlow;

import vpn.base.navigation.VpnnDestinations;

public interface RouteNavigator {
    StateFlow<NavCommand> getNavCommandFlow();

    void navigateToRoute( VpnnDestinations vpnnDestinations);
}
