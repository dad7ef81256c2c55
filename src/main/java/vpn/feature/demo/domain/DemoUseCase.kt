package vpn.feature.demo.domain

import vpn.feature.demo.data.Repository

/** Fetches the caller's country through the repository and formats it. */
public class DemoUseCase(
    private val repository: Repository,
    private val mapper: Mapper,
) {
    public suspend fun getCountryString(): Result<String> =
        repository.getGeoIp().map(mapper::toCountryString)
}
