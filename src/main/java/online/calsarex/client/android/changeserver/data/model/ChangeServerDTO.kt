/*
 * Holds the boolean answer of a server change call, read from the JSON field success.
 */
package online.calsarex.client.android.changeserver.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangeServerDTO(
    @SerialName("success")
    val isSuccess: Boolean
)
