/*
 * A serializable VpnnDestinations value whose only data is a url string.
 */
package online.calsarex.client.android.support.navigation

import kotlinx.serialization.Serializable
import vpn.base.navigation.VpnnDestinations

@Serializable
data class ChatwootDestination(val url: String) : VpnnDestinations
