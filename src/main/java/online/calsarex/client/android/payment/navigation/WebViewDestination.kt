/*
 * A serializable navigation destination that carries the URL for a web view.
 */
package online.calsarex.client.android.payment.navigation

import kotlinx.serialization.Serializable

import vpn.base.navigation.VpnnDestinations

@Serializable
data class WebViewDestination(val url: String): VpnnDestinations
