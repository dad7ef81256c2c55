/*
 * Serializable request body holding a public request id, sent under the JSON key
 * public_request_id.
 */
package online.calsarex.client.android.profile.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetInviteLinkRequest(
    @SerialName("public_request_id")
    val publicRequestId: String
)
