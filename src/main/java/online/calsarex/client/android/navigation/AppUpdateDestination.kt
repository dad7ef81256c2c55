/*
 * Serializable navigation route that carries one string, updateLink, as its argument.
 */
package online.calsarex.client.android.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

@Serializable
data class AppUpdateDestination(val updateLink: String) : VpnnDestinations
