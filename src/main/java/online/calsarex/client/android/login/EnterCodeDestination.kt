/*
 * A serializable navigation route carrying the email; loginFlowType falls back to
 * LoginFlowType.Main when not given.
 */
package online.calsarex.client.android.login

import kotlinx.serialization.Serializable
import vpn.base.navigation.VpnnDestinations

@Serializable
data class EnterCodeDestination(
    val email: String,
    val loginFlowType: LoginFlowType = LoginFlowType.Main
) : VpnnDestinations
