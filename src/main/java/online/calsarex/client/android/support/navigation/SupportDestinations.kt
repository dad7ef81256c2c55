package online.calsarex.client.android.support.navigation

import kotlinx.serialization.Serializable
import vpn.base.navigation.VpnnDestinations

// Typed routes of the support graph; they replace the Java route classes of the same names, whose
// serializers were R8 lambdas (those stay out of the build as the second copy).

@Serializable
data object SupportFeatureDestination : VpnnDestinations

@Serializable
data object SupportDestination : VpnnDestinations

@Serializable
data object SupportTVDestination : VpnnDestinations

@Serializable
data object SupportDisconnectWarningDestination : VpnnDestinations
