/*
 * Registers the support feature's Koin definitions. Each definition is whatever diBlock returns
 * for its type and id.
 */
package online.calsarex.client.android.support

import online.calsarex.client.android.support.data.SupportApi
import online.calsarex.client.android.support.data.SupportRepository
import online.calsarex.client.android.support.domain.FaqTopicsMapper
import online.calsarex.client.android.support.SupportUseCase
import online.calsarex.client.android.support.navigation.SupportNavigator
import online.calsarex.client.android.support.presentation.faq.CommonFaqVM
import online.calsarex.client.android.support.presentation.support.CommonSupportVM
import online.calsarex.client.android.tunnel.diBlock
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

// The support and FAQ screens (DiBlock ids 19 to 25).
val supportModule = module {
    // factory creates a new instance on every resolution, so callers of the API, repository,
    // mapper and use case never share one.
    factory(definition = diBlock<SupportApi>(19))
    factory(definition = diBlock<SupportRepository>(20))
    factory(definition = diBlock<FaqTopicsMapper>(21))
    factory(definition = diBlock<SupportUseCase>(22))
    // single keeps one navigator per Koin context, so every resolution returns that same instance.
    single(definition = diBlock<SupportNavigator>(23))
    viewModel(definition = diBlock<CommonSupportVM>(24))
    viewModel(definition = diBlock<CommonFaqVM>(25))
}
