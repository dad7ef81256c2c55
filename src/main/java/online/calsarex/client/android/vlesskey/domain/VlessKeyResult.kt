/*
 * Possible outcomes of a VLESS key request: a config, an expired subscription, a failure message,
 * or a rejected request with a code.
 */
package online.calsarex.client.android.vlesskey.domain

import vpn.core.tunnel.VpnConfig

sealed class VlessKeyResult {
    data class Success(val config: VpnConfig.Vless) : VlessKeyResult()
    data object SubscriptionExpired : VlessKeyResult()
    data class Failure(val message: String) : VlessKeyResult()
    data class InvalidRequest(val code: String, val message: String?) : VlessKeyResult()
}
