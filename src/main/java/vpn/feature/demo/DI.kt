/*
 * Registers the demo feature's classes with Koin as factories, so every lookup builds a new
 * instance with arguments resolved by get().
 */
package vpn.feature.demo

import org.koin.dsl.module
import vpn.feature.demo.data.Api
import vpn.feature.demo.data.Repository
import vpn.feature.demo.domain.DemoUseCase
import vpn.feature.demo.domain.Mapper

// The demo feature's chain: delegate -> use case -> repository -> API.
public val demoFeatureModule = module {
    factory { DemoFeatureDelegate(get()) }
    factory { DemoUseCase(get(), get()) }
    factory { Mapper() }
    // The explicit type argument requests awg.network.Mapper, which shares its simple name with
    // the demo Mapper registered just above.
    factory { Repository(get(), get<awg.network.Mapper>()) }
    factory { Api(get(), get()) }
}
