package online.calsarex.client.android.payment.navigation

import kotlinx.serialization.Serializable
import vpn.base.navigation.VpnnDestinations

// Typed route of the payment screen; replaces PaymentDestination.java, whose serializer was an R8
// lambda (that file stays out of the build as the second copy).

@Serializable
data object PaymentDestination : VpnnDestinations
