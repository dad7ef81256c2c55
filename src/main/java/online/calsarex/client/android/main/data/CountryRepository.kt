package online.calsarex.client.android.main.data

import awg.share.data_store.DataStoreRepository
import kotlinx.serialization.json.Json
import online.calsarex.client.android.main.data.model.CountryDTO
import online.calsarex.client.android.main.presentation.model.CountryVO

/**
 * Countries the user can pick, "automatic" first. The server list is cached in DataStore (with its
 * sync time); when the server can't be reached the cached or bundled list is used.
 */
class CountryRepository(
    val cacheSource: CountryCacheDataSource,
    val serverSource: CountryServerDataSource,
    val dataStoreRepository: DataStoreRepository,
) {
    suspend fun getCountries(): List<CountryVO> {
        val fromServer = serverSource.getCountryList()
        val countries = if (fromServer != null) {
            dataStoreRepository.saveCountryList(Json.encodeToString(fromServer))
            dataStoreRepository.saveLastCountrySyncTime(System.currentTimeMillis())
            fromServer
        } else {
            cacheSource.getCachedCountryList()
        }
        return listOf(CountryVO.DEFAULT) + countries.map { it.toVO() }
    }

    private fun CountryDTO.toVO() = CountryVO(label = label, code = code)
}
