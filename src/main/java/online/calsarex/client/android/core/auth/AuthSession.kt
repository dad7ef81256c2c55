/*
 * Holds a public request id with an optional account and VPN config.
 */
package online.calsarex.client.android.core.auth

import online.calsarex.client.android.core.VpnConfig

data class AuthSession(
    val publicRequestId: String,
    val account: AuthAccount?,
    val magicConfig: VpnConfig?
)
