package online.calsarex.client.android.login

import kotlinx.serialization.Serializable
import vpn.base.navigation.VpnnDestinations

// The login screens' typed routes. They replace the Java route classes of the same names
// (EnterEmailDestination*.java, QuickLoginDestination.java, EnterMagicCodeDestination.java), whose
// serializers were R8 lambdas; those stay out of the build.

/**
 * Destination for the email screen; loginFlowType defaults to Main when it is absent.
 */
@Serializable
data class EnterEmailDestination(val loginFlowType: LoginFlowType = LoginFlowType.Main) : VpnnDestinations

@Serializable
data object QuickLoginDestination : VpnnDestinations

@Serializable
data object EnterMagicCodeDestination : VpnnDestinations
