package online.calsarex.client.android.main.data.model

import kotlinx.serialization.Serializable

/**
 * The data of GET /client-api/v1/countries: {"countries":[CountryDTO...]}.
 */
@Serializable
data class GetCountryListResponse(
    val countries: List<CountryDTO>,
)
