/*
 * Registers five payment singletons in Koin. Each get() resolves one constructor argument by type
 * when the singleton is first requested, so every argument type must be bound in some loaded
 * module.
 */
package awg.feature.payment

import awg.feature.payment.data.GPayRepository
import awg.feature.payment.domain.Mapper
import awg.feature.payment.domain.PayUseCase
import awg.feature.payment.domain.RemoteConfigUseCase
import awg.feature.payment.presentation.PayFeatureDelegate
import org.koin.dsl.module

// Play Billing and the paywall config.
val paymentFeatureModule = module {
    single { GPayRepository() }
    single { Mapper(get(), get()) }
    single { RemoteConfigUseCase(get(), get()) }
    single { PayUseCase(get(), get(), get()) }
    single { PayFeatureDelegate(get(), get(), get()) }
}
