package online.calsarex.client.android.onboarding

import kotlinx.serialization.Serializable
import vpn.base.navigation.VpnnDestinations

// The two onboarding pages' typed routes. They replace OnboardingFirstDestination.java and
// OnboardingSecondDestination.java, whose serializers were R8 lambdas; those stay out of the build.

@Serializable
data object OnboardingFirstDestination : VpnnDestinations

@Serializable
data object OnboardingSecondDestination : VpnnDestinations
