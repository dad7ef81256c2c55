/*
 * Decodes the app_update_link field of an API response's data into updateLink.
 */
package awg.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DataUpdate(
    @SerialName("app_update_link")
    val updateLink: String,
)
