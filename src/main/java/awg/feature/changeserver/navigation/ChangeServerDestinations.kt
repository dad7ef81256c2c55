package awg.feature.changeserver.navigation

import kotlinx.serialization.Serializable
import vpn.base.navigation.VpnnDestinations

// Typed route of the change-server dialog; replaces ChangeServerDestination.java, whose serializer
// was an R8 lambda (that file stays out of the build as the second copy).

@Serializable
data object ChangeServerDestination : VpnnDestinations
