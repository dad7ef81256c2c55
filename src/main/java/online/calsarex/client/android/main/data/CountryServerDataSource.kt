package online.calsarex.client.android.main.data

import online.calsarex.client.android.main.MainApi
import online.calsarex.client.android.main.data.model.CountryDTO
import online.calsarex.client.android.network.NetworkResult

/**
 * The country list from the backend; null when the request fails.
 */
class CountryServerDataSource(val api: MainApi) {
    suspend fun getCountryList(): List<CountryDTO>? =
        (api.getCountryList() as? NetworkResult.Success)?.data?.countries
}
