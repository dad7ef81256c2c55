/*
 * Decodes an API error object, mapping its code field to reason, alongside localized_message.
 */
package awg.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorSection(
    @SerialName("code")
    val reason: String,
    @SerialName("localized_message")
    val localizedMessage: String,
)
