package online.calsarex.client.android.keyrebind.navigation

import kotlinx.serialization.Serializable
import vpn.base.navigation.VpnnDestinations

// Typed route of the key rebind screen; replaces KeyRebindDestination.java, whose serializer was an
// R8 lambda (that file stays out of the build as the second copy).

@Serializable
data object KeyRebindDestination : VpnnDestinations
