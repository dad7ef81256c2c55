/*
 * Serializable request body carrying a request id, a key type and an optional country code under
 * snake_case JSON names; the country code defaults to null.
 */
package awg.feature.changeserver.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ChangeServerRequest(

    @SerialName(
        value = "public_request_id"
    )
    val requestId: String,

    @SerialName(
        value = "key_type"
    )
    val keyType: String,

    @SerialName(
        value = "iso_country_code"
    )
    val countryCode: String? = null

)
