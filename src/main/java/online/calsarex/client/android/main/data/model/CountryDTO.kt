/*
 * Maps one JSON country entry to label and code; both keys are required, with no defaults.
 */
package online.calsarex.client.android.main.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CountryDTO(
    @SerialName("country_label") val label: String,
    @SerialName("iso_country_code") val code: String,
)
