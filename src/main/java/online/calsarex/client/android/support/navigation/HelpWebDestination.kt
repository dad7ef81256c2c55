/*
 * Serializable navigation destination whose only argument is a URL string.
 */
package online.calsarex.client.android.support.navigation

import kotlinx.serialization.Serializable
import vpn.base.navigation.VpnnDestinations

@Serializable
data class HelpWebDestination(val url: String) : VpnnDestinations
