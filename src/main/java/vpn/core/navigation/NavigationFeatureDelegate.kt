package vpn.core.navigation

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import vpn.base.navigation.BaseNavigationCommand
import vpn.base.navigation.VpnnNavigator

/** Gives view models the shared navigator and the flow of its commands. */
class NavigationFeatureDelegate(val routeNavigator: VpnnNavigator) {
    val navigationFlow: StateFlow<BaseNavigationCommand> = routeNavigator.navCommandFlow.asStateFlow()
}
