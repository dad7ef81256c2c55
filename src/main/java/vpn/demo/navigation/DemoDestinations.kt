package vpn.demo.navigation

import kotlinx.serialization.Serializable
import vpn.base.navigation.VpnnDestinations

// Typed routes of the demo graph, which the root graph registers.

@Serializable
data object DemoGraph : VpnnDestinations

@Serializable
data object DemoStartDestination : VpnnDestinations
