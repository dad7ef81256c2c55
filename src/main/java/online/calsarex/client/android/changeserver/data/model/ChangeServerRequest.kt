/*
 * Request body for a server change POST, serialized with the snake_case names public_request_id
 * and key_type.
 */
package online.calsarex.client.android.changeserver.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangeServerRequest(
    @SerialName("public_request_id")
    val requestId: String,
    @SerialName("key_type")
    val keyType: String
)
