package online.calsarex.client.android

import awg.share.data_store.DataStoreRepository
import awg.share.product.config.AppConfig
import awg.share.product.config.ProductCapabilitiesImpl
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.core.auth.AuthState
import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider
import online.calsarex.client.android.core.productconfig.ResolveAppConfigUseCase
import online.calsarex.client.android.core.remoteconfig.LoadStaticRemoteConfigUseCase
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.MainGraph
import online.calsarex.client.android.navigation.OnboardingGraph
import vpn.base.navigation.VpnnDestinations

/** What the app starts with: the active product config and the first graph to show. */
data class AppStartupResult(
    val appConfig: AppConfig,
    val startDestination: VpnnDestinations,
)

/** Picks the first graph: onboarding on a first start, then login until signed in or guest. */
class InitStatusUseCase(
    private val dataStoreRepository: DataStoreRepository,
    private val authFacade: AuthFacadeImpl,
    private val productCapabilities: ProductCapabilitiesImpl,
) {
    suspend fun getStartDestination(): VpnnDestinations = when {
        !dataStoreRepository.isNotFirstStart() -> OnboardingGraph
        authFacade.getState() is AuthState.Empty -> LoginGraph
        else -> MainGraph
    }
}

/** Resolves the product, makes it the active one, loads its static config, then picks the start. */
class AppStartupUseCase(
    private val resolveAppConfigUseCase: ResolveAppConfigUseCase,
    private val initStatusUseCase: InitStatusUseCase,
    private val activeAppConfigProvider: ActiveAppConfigProvider,
    private val loadStaticRemoteConfigUseCase: LoadStaticRemoteConfigUseCase,
) {
    suspend fun startup(): AppStartupResult {
        val appConfig = resolveAppConfigUseCase.resolve()
        activeAppConfigProvider.appConfig = appConfig
        loadStaticRemoteConfigUseCase.load(appConfig.product.supportPaths)
        return AppStartupResult(appConfig, initStatusUseCase.getStartDestination())
    }
}
