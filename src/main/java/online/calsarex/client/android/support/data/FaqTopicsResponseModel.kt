/*
 * Serializable FAQ response; both properties have defaults, so JSON lacking either key still
 * decodes.
 */
package online.calsarex.client.android.support.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FaqTopicsResponseModel(
    @SerialName(
        value = "main_description"
    )
    val mainDescription: String = "",
    val topics: List<Topic> = emptyList(),
)
