/*
 * Binds the app's start-up, product-config, remote-config and helper classes into Koin, each
 * through the private app helper. That helper builds an instance by invoking
 * DIKt$$ExternalSyntheticLambda1 with an integer id and casting the result to the requested type.
 * The id alone decides what gets constructed, and the cast is unchecked. A mismatch between an id
 * and the type written beside it therefore surfaces only where a caller uses the instance, not at
 * registration. Ids 1 to 6 and 10 are not used in this module.
 */
package online.calsarex.client.android

import awg.share.product.config.ActiveProductConfigProvider
import awg.share.product.config.AppConfigFactory
import online.calsarex.client.android.changeserver.domain.ChangeServerUseCaseImpl
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider
import online.calsarex.client.android.core.productconfig.ConfigPreparationUseCase
import online.calsarex.client.android.core.productconfig.DynamicBrandingSupport
import online.calsarex.client.android.core.productconfig.ProductConfigActivator
import online.calsarex.client.android.core.productconfig.ResolveAppConfigUseCase
import online.calsarex.client.android.core.productconfig.StoredAppConfigMapper
import online.calsarex.client.android.core.remoteconfig.AppConfigApi
import online.calsarex.client.android.core.remoteconfig.AppConfigRepository
import online.calsarex.client.android.core.remoteconfig.LoadStaticRemoteConfigUseCase
import online.calsarex.client.android.core.remoteconfig.RemoteConfigProxy
import online.calsarex.client.android.core.remoteconfig.StaticJsonRemoteConfigSource
import online.calsarex.client.android.core.remoteconfig.StaticRemoteConfigOverridePolicy
import online.calsarex.client.android.onboarding.OnboardingScreenProvider
import online.calsarex.client.android.onboarding.OnboardingUseCase
import online.calsarex.client.android.update.domain.StartUpdateUseCase
import online.calsarex.client.android.util.ContextUtils
import org.koin.core.definition.Definition
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** A definition built by `DIKt$$ExternalSyntheticLambda1` with the given id. */
@Suppress("UNCHECKED_CAST")
private fun <T> app(id: Int): Definition<T> = { `DIKt$$ExternalSyntheticLambda1`(id).invoke(this, it) as T }

// The app module: start-up, product and remote config, and the app-wide helpers.
val appModule = module {
    // Registered only under InitStatusUseCase; AppStartupUseCase, id 7, takes it as a constructor
    // argument.
    single(definition = app<InitStatusUseCase>(0))
    single(definition = app<AppStartupUseCase>(7))
    // Declared as a factory, so each resolution runs id 8 again and no two callers share an
    // instance.
    factory(definition = app<StartUpdateUseCase>(8))
    // Declared with viewModel, so the instance lives in the requesting owner's ViewModelStore and
    // survives configuration changes, rather than being app-wide.
    viewModel(definition = app<SingleActivityVM>(9))
    // Declared as a factory and registered only under the implementation class, so callers must
    // ask for ChangeServerUseCaseImpl itself.
    factory(definition = app<ChangeServerUseCaseImpl>(11))
    single(definition = app<AppConfigFactory>(12))
    single(definition = app<DynamicBrandingSupport>(13))
    single(definition = app<RemoteConfigProxy>(14))
    single(definition = app<ActiveAppConfigProvider>(15))
    single(definition = app<ActiveProductConfigProvider>(16))
    single(definition = app<StoredAppConfigMapper>(17))
    single(definition = app<ResolveAppConfigUseCase>(18))
    // Declared as a factory like ids 8 and 11; each resolution builds a new
    // ConfigPreparationUseCase.
    factory(definition = app<ConfigPreparationUseCase>(19))
    single(definition = app<ProductConfigActivator>(20))
    single(definition = app<ContextUtils>(21))
    single(definition = app<StaticJsonRemoteConfigSource>(22))
    single(definition = app<GuestRoleUseCase>(23))
    single(definition = app<OnboardingUseCase>(24))
    single(definition = app<OnboardingScreenProvider>(25))
    single(definition = app<AppConfigApi>(26))
    single(definition = app<AppConfigRepository>(27))
    single(definition = app<StaticRemoteConfigOverridePolicy>(28))
    // AppStartupUseCase calls this use case with the resolved product's supportPaths during
    // startup.
    single(definition = app<LoadStaticRemoteConfigUseCase>(29))
}
