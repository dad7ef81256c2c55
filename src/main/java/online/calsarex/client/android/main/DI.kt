/*
 * Groups the main feature's Koin registrations, binding each imported definition lambda to a type.
 * Only mainUseCaseDefinition is a single; the rest are factories that build a new instance on
 * every request.
 */
package online.calsarex.client.android.main

import org.koin.dsl.module

val mainModule = module {
    factory(definition = mainNavigatorDefinition)

    factory(definition = accountToDomainMapperDefinition)

    factory(definition = mainMapperDefinition)

    factory(definition = mainApiDefinition)

    // One MainUseCase instance is shared by every consumer in the container.
    single(definition = mainUseCaseDefinition)

    factory(definition = commonMainViewModelDefinition)

    factory(definition = vpnekoMainViewModelDefinition)

    factory(definition = peremenMainViewModelDefinition)

    factory(definition = countryCacheDataSourceDefinition)
    factory(definition = countryServerDataSourceDefinition)
    factory(definition = countryRepositoryDefinition)
    factory(definition = awgUseCaseDefinition)

    factory(definition = rewardedAdLoaderDefinition)
}
