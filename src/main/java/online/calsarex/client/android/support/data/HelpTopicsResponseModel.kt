/*
 * Decoded help-topics payload whose fields default to empty, so a response missing either key
 * still parses.
 */
package online.calsarex.client.android.support.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HelpTopicsResponseModel(
    @SerialName("main_description")
    val mainDescription: String = "",
    val topics: List<Topic> = listOf(),
)
