/*
 * Deserializes a policies payload; a missing message or link key falls back to an empty string
 * instead of failing.
 */
package online.calsarex.client.android.main.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PoliciesConfigModel(
    val message: String = "",
    @SerialName("term_of_use_url") val termsLink: String = "",
    @SerialName("privacy_policy_url") val privacyPolicyLink: String = ""
)
