package vpn.feature.demo.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The caller's address and country, the `data` of GET /client-api/v1/get-country. */
@Serializable
public data class GeoIpResponse(
    @SerialName("ip") val ip: String? = null,
    @SerialName("iso_country_code") val isoCountryCode: String? = null,
    @SerialName("country_label") val countryLabel: String? = null,
)
