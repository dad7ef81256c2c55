/*
 * Defines the remote update configuration that kotlinx.serialization decodes: an optional update
 * and a required update, each with a version, localized messages and a download URL.
 */
package online.calsarex.client.android.update.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property maps to a snake_case JSON key, and none has a default, so decoding fails if any
 * key is missing.
 */
@Serializable
internal data class UpdateDataModel(
    @SerialName("available_version") val availableVersion: String,
    @SerialName("available_update_localized_text") val availableUpdateLocalizedText: Map<String, String>,
    @SerialName("available_download_url") val availableDownloadUrl: String,
    @SerialName("required_version") val requiredVersion: String,
    @SerialName("required_update_localized_text") val requiredUpdateLocalizedText: Map<String, String>,
    @SerialName("required_download_url") val requiredDownloadUrl: String,
)
