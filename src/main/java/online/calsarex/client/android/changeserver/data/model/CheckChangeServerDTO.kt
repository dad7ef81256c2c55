/*
 * Holds the server's yes/no answer on whether a server change is available, decoded from JSON.
 */
package online.calsarex.client.android.changeserver.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key is_change_server_available fills isAvailable, and decoding fails if that key is
 * missing because it has no default.
 */
@Serializable
data class CheckChangeServerDTO(
    @SerialName("is_change_server_available")
    val isAvailable: Boolean
)
