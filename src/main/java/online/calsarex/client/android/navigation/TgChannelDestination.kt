/*
 * Serializable route that opens the channel dialog for one channel.
 */
package online.calsarex.client.android.navigation

import kotlinx.serialization.Serializable
import vpn.base.navigation.VpnnDestinations

@Serializable
data class TgChannelDestination(
    val channel: String
): VpnnDestinations
