/*
 * Holds client and server IP strings, serialized under the names client_ip and server_ip; either
 * may be null.
 */
package awg.share.data_store.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PeerAddress(
    @SerialName("client_ip") val clientIP: String?,
    @SerialName("server_ip") val serverIP: String?
)
