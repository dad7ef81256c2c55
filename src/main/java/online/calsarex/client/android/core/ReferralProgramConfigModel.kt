/*
 * Holds referral program settings that kotlinx.serialization decodes from snake_case JSON keys;
 * none of the five fields has a default, so a key missing from the input makes decoding fail.
 */
package online.calsarex.client.android.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReferralProgramConfigModel(
    @SerialName("is_enabled") val isEnabled: Boolean,
    @SerialName("localized_title") val localizedTitle: Map<String, String>,
    @SerialName("localized_subtitle") val localizedSubtitle: Map<String, String>,
    @SerialName("localized_sharing_text_template") val localizedSharingTextTemplate: Map<String, String>,
    @SerialName("sharing_link") val sharingLink: String
)
