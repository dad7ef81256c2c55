package online.calsarex.client.android.profile.navigation

import kotlinx.serialization.Serializable
import vpn.base.navigation.VpnnDestinations

// Typed route of the profile screen; replaces ProfileDestination.java, whose serializer was an R8
// lambda (that file stays out of the build as the second copy).

@Serializable
data object ProfileDestination : VpnnDestinations
