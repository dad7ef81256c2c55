/*
 * Serializable reply carrying an invite link and an invite code, read from the keys invite_link
 * and invite_code.
 */
package online.calsarex.client.android.profile.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GetInviteLinkResponse(
    @SerialName("invite_link")
    val inviteLink: String,
    @SerialName("invite_code")
    val inviteCode: String
)
