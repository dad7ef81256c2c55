/*
 * Serializable error payload: the JSON "code" field is stored as reason, next to a localized
 * message.
 */
package online.calsarex.client.android.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Deprecated("")
@Serializable
data class ErrorSection(
    @SerialName("code") val reason: String,
    @SerialName("localized_message") val localizedMessage: String
)
