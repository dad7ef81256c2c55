package online.calsarex.client.android.navigation

import kotlinx.serialization.Serializable
import vpn.base.navigation.VpnnDestinations

// The nested graphs of the root navigation graph, as typed routes. They replace the Java route
// classes of the same names, whose serializers were R8 lambdas.

@Serializable
data object MainGraph : VpnnDestinations

@Serializable
data object LoginGraph : VpnnDestinations

@Serializable
data object OnboardingGraph : VpnnDestinations

@Serializable
data object PaymentGraph : VpnnDestinations

@Serializable
data object KeyRebindGraph : VpnnDestinations

@Serializable
data object ProfileGraph : VpnnDestinations

@Serializable
data object SupportGraph : VpnnDestinations

@Serializable
data object NavigateBack : VpnnDestinations

@Serializable
data object SupportBotDestination : VpnnDestinations
