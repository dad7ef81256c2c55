package online.calsarex.client.android.main.navigation

import kotlinx.serialization.Serializable
import vpn.base.navigation.VpnnDestinations

// Routes of the main graph as typed routes. They replace the Java route classes of the same names
// (MainDestination.java, ExitDialogDestination.java, Main*Destination.java), whose serializers were
// R8 lambdas; those stay out of the build as the second copy.

@Serializable
data object MainDestination : VpnnDestinations

@Serializable
data object ExitDialogDestination : VpnnDestinations

@Serializable
data object MainDailyLimitDestination : VpnnDestinations

@Serializable
data object MainPremiumAdDestination : VpnnDestinations

@Serializable
data object MainPremiumAppliedNotificationDestination : VpnnDestinations

@Serializable
data object MainSubscriptionExpiredDestination : VpnnDestinations
