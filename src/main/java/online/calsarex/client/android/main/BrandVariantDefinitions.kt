/*
 * Holds Koin Definition lambdas that build the VPNeko and Peremen main view models and the VPNeko
 * and common onboarding view models. Each lambda resolves its constructor arguments with get from
 * the scope it runs in. Every type asked for must therefore be registered in the Koin graph where
 * the definition is bound, or resolution fails when the view model is first requested. These are
 * plain values, so nothing is built until a module binds a definition and Koin invokes it.
 */
package online.calsarex.client.android.main

// Koin definitions of the VPNeko and Peremen brand variants, moved here from DiLambdas.kt. The main
// view models are registered in main/DI.kt, the onboarding ones in onboarding/OnboardingModule.kt.

import android.content.Context
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import awg.feature.payment.presentation.PayFeatureDelegate
import awg.notification.subscription.SubscriptionExpirationNotificationsManagerImpl
import awg.share.LanguageStore
import awg.share.data_store.DataStoreRepository
import awg.share.product.config.ProductCapabilitiesImpl
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import online.calsarex.client.android.R
import online.calsarex.client.android.core.BaseUrlRepositoryImpl
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.VpnProtocolResolver
import online.calsarex.client.android.core.auth.AuthAccountMapper
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.login.LoginApi
import online.calsarex.client.android.login.LoginMapper
import online.calsarex.client.android.login.SendEmailUseCase
import online.calsarex.client.android.main.data.CountryCacheDataSource
import online.calsarex.client.android.main.data.CountryRepository
import online.calsarex.client.android.main.data.CountryServerDataSource
import online.calsarex.client.android.main.domain.AccountToDomainMapper
import online.calsarex.client.android.main.domain.MainMapper
import online.calsarex.client.android.main.domain.MainUseCase
import online.calsarex.client.android.main.navigation.MainNavigator
import online.calsarex.client.android.main.peremen.PeremenMainViewModel
import online.calsarex.client.android.main.vpneko.VPNekoMainViewModel
import online.calsarex.client.android.network.Endpoints
import online.calsarex.client.android.onboarding.CommonOnboardingVM
import online.calsarex.client.android.onboarding.FirstVM
import online.calsarex.client.android.onboarding.MagicVM
import online.calsarex.client.android.onboarding.OnboardingNavigator
import online.calsarex.client.android.onboarding.OnboardingScreenProvider
import online.calsarex.client.android.onboarding.OnboardingUseCase
import online.calsarex.client.android.onboarding.SecondVM
import online.calsarex.client.android.onboarding.vpneko.VPNekoOnboardingVM
import online.calsarex.client.android.payment.navigation.PaymentNavigator
import online.calsarex.client.android.tunnel.ConfigMapper
import online.calsarex.client.android.tunnel.VlessConnectionCoordinator
import online.calsarex.client.android.uikit.vpnnTypography
import org.koin.core.definition.Definition
import vpn.core.ContextUtils
import vpn.core.tunnel.VpnTunnelManager

/**
 * routeNavigator is named but still sits first, which Kotlin requires for the positional arguments
 * after it to be accepted. Those arguments bind by position, so their order must follow
 * VPNekoMainViewModel's constructor. The util ContextUtils is written out in full because the
 * short name resolves to the imported vpn.core.ContextUtils.
 */
val vpnekoMainViewModelDefinition: Definition<VPNekoMainViewModel> = {
    VPNekoMainViewModel(
        routeNavigator = get<MainNavigator>(),
        get<MainUseCase>(),
        get<GuestRoleUseCase>(),
        get<VpnTunnelManager>(),
        get<online.calsarex.client.android.util.ContextUtils>(),
        get<RemoteConfigRepository>(),
        get<PayFeatureDelegate>(),
        get<VlessConnectionCoordinator>(),
        get<VpnProtocolResolver>(),
        awgUseCase = get<AwgUseCase>(),
    )
}

/**
 * Same argument set as the VPNeko definition, but guestRoleUseCase is named in its third place and
 * AwgUseCase is passed positionally last. Reordering any argument here changes which constructor
 * parameter it binds to.
 */
val peremenMainViewModelDefinition: Definition<PeremenMainViewModel> = {
    PeremenMainViewModel(
        routeNavigator = get<MainNavigator>(),
        get<MainUseCase>(),
        guestRoleUseCase = get<GuestRoleUseCase>(),
        get<VpnTunnelManager>(),
        get<online.calsarex.client.android.util.ContextUtils>(),
        get<RemoteConfigRepository>(),
        get<PayFeatureDelegate>(),
        get<VlessConnectionCoordinator>(),
        get<VpnProtocolResolver>(),
        get<AwgUseCase>(),
    )
}

/**
 * The navigator is passed positionally as the first argument, and the DataStore repository is
 * passed by name.
 */
val vpnekoOnboardingVmDefinition: Definition<VPNekoOnboardingVM> = {
    VPNekoOnboardingVM(
        get<OnboardingNavigator>(),
        dataStoreRepository = get<DataStoreRepository>(),
    )
}

/**
 * navigator and ouc are named in the first two places, so the guest-role use case and the screen
 * provider bind positionally to the third and fourth parameters.
 */
val commonOnboardingVmDefinition: Definition<CommonOnboardingVM> = {
    CommonOnboardingVM(
        navigator = get<OnboardingNavigator>(),
        ouc = get<OnboardingUseCase>(),
        get<GuestRoleUseCase>(),
        get<OnboardingScreenProvider>(),
    )
}
