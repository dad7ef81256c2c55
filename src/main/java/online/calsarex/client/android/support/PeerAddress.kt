/*
 * Holds the client and server IP pair decoded from JSON, where either value may be null.
 */
package online.calsarex.client.android.support

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PeerAddress(
    @SerialName("client_ip")
    val clientIP: String?,
    @SerialName("server_ip")
    val serverIP: String?,
)
