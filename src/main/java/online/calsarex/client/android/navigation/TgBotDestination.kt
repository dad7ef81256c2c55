/*
 * Serializable route that opens the bot dialog, carrying bot and payload.
 */
package online.calsarex.client.android.navigation

import kotlinx.serialization.Serializable
import vpn.base.navigation.VpnnDestinations

@Serializable
data class TgBotDestination(
    val bot: String,
    val payload: String
): VpnnDestinations
