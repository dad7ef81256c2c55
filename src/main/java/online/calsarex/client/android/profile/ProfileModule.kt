/*
 * Registers the profile screen's dependencies with Koin, each built by diBlock with its type and
 * its own id. ContextUtils and ProfileNavigator are singletons, and the menu provider, both
 * mappers, the referral API, repository and use case are factories. CommonProfileVM is registered
 * as a view model.
 */
package online.calsarex.client.android.profile

import online.calsarex.client.android.profile.data.ReferralProgramApi
import online.calsarex.client.android.profile.data.ReferralProgramRepository
import online.calsarex.client.android.profile.domain.GetReferralProgramUseCase
import online.calsarex.client.android.profile.domain.ProfileDataMapper
import online.calsarex.client.android.profile.domain.SubscriptionDataMapper
import online.calsarex.client.android.profile.navigation.ProfileNavigator
import online.calsarex.client.android.profile.presentation.CommonProfileVM
import online.calsarex.client.android.tunnel.diBlock
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

// The profile screen (DiBlock ids 6 to 14).
val profileModule = module {
    // single builds ContextUtils once and hands that same instance to every later resolution, as
    // it does for ProfileNavigator below. The factory entries that follow build a new object on
    // each resolution instead.
    single(definition = diBlock<vpn.core.ContextUtils>(6))
    single(definition = diBlock<ProfileNavigator>(7))
    factory(definition = diBlock<ProfileMenuItemsProvider>(8))
    factory(definition = diBlock<ProfileDataMapper>(9))
    factory(definition = diBlock<SubscriptionDataMapper>(10))
    factory(definition = diBlock<ReferralProgramApi>(11))
    factory(definition = diBlock<ReferralProgramRepository>(12))
    factory(definition = diBlock<GetReferralProgramUseCase>(13))
    viewModel(definition = diBlock<CommonProfileVM>(14))
}
