package vpn.base.navigation

import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the latest navigation command of the shared (vpn.*) features. */
class VpnnNavigator {
    val navCommandFlow = MutableStateFlow<BaseNavigationCommand>(BaseNavigationCommand.Idle)
}
