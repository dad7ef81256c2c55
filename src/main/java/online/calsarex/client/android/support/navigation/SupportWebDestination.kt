/*
 * Serializable data class implementing VpnnDestinations whose only property is the url string.
 */
package online.calsarex.client.android.support.navigation

import kotlinx.serialization.Serializable
import vpn.base.navigation.VpnnDestinations

@Serializable
data class SupportWebDestination(
    val url: String
) : VpnnDestinations
