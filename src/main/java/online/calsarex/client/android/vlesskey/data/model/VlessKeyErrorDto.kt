/*
 * Error payload whose code and localized_message default to null when the JSON leaves them out.
 */
package online.calsarex.client.android.vlesskey.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VlessKeyErrorDto(
    val code: String? = null,
    @SerialName("localized_message")
    val localizedMessage: String? = null,
)
