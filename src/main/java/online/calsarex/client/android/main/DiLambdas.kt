/*
 * Holds Koin definition lambdas and small Compose snippets used by the app's modules. Each
 * Definition runs inside a Koin scope when its type is requested. It resolves constructor
 * arguments by type with get<T>() and passes them positionally, so argument order must match the
 * constructor. Lookups use the exact declared type, so requests for concrete Impl classes succeed
 * only when those classes are registered under that type. The composable values are parameterless
 * lambdas that read resources and the theme at composition time.
 */
package online.calsarex.client.android.main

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
import online.calsarex.client.android.network.Endpoints
import online.calsarex.client.android.onboarding.FirstVM
import online.calsarex.client.android.onboarding.MagicVM
import online.calsarex.client.android.onboarding.OnboardingNavigator
import online.calsarex.client.android.onboarding.OnboardingScreenProvider
import online.calsarex.client.android.onboarding.OnboardingUseCase
import online.calsarex.client.android.onboarding.SecondVM
import online.calsarex.client.android.payment.navigation.PaymentNavigator
import online.calsarex.client.android.tunnel.ConfigMapper
import online.calsarex.client.android.tunnel.VlessConnectionCoordinator
import online.calsarex.client.android.uikit.vpnnTypography
import org.koin.core.definition.Definition
import vpn.core.ContextUtils
import vpn.core.tunnel.VpnTunnelManager

/**
 * Has no dependencies; under a factory registration each request yields a fresh navigator.
 */
val mainNavigatorDefinition: Definition<MainNavigator> = {
    MainNavigator()
}

/**
 * Both dependencies resolve by type from the container; if either is unregistered, Koin throws
 * when this definition runs rather than at startup.
 */
val loginApiDefinition: Definition<LoginApi> = {
    LoginApi(
        get<Endpoints>(),
        get<HttpClient>(),
    )
}

val sendEmailUseCaseDefinition: Definition<SendEmailUseCase> = {
    SendEmailUseCase(
        get<LoginApi>(),
        get<RemoteConfigRepository>(),
    )
}

val loginMapperDefinition: Definition<LoginMapper> = {
    LoginMapper()
}

/**
 * Reads its tint from MaterialTheme, so it follows whatever color scheme encloses the call site.
 */
val backIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = "back",
        tint = MaterialTheme.colorScheme.onTertiary,
    )
}

/**
 * FontWeight(500) is the medium weight; this variant uses opaque white text at 14sp.
 */
val codePlaceholderWhite: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.enter_code_input_field_placeholder),
        style =
            vpnnTypography.bodyMedium.copy(
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight(500),
            ),
    )
}

/**
 * Draws the same drawable, content description and tint as backIcon.
 */
val secondaryBackIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_back),
        contentDescription = "back",
        tint = MaterialTheme.colorScheme.onTertiary,
    )
}

/**
 * Same text, weight and size as codePlaceholderWhite, but the white is drawn at 70% opacity (alpha
 * 0.7f).
 */
val codePlaceholderDimmed: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.enter_code_input_field_placeholder),
        style =
            vpnnTypography.bodyMedium.copy(
                color = Color.White.copy(alpha = 0.7f),
                fontWeight = FontWeight(500),
                fontSize = 14.sp,
            ),
    )
}

/**
 * Uses a fixed opaque color literal instead of a theme color, so it does not follow the color
 * scheme.
 */
val codePlaceholderDark: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.enter_code_input_field_placeholder),
        style =
            vpnnTypography.bodyMedium.copy(
                color = Color(0xFF2A2A2A),
                fontWeight = FontWeight(500),
                fontSize = 14.sp,
            ),
    )
}

val countryCacheDataSourceDefinition: Definition<CountryCacheDataSource> = {
    CountryCacheDataSource(
        get<DataStoreRepository>(),
    )
}

val countryServerDataSourceDefinition: Definition<CountryServerDataSource> = {
    CountryServerDataSource(
        get<MainApi>(),
    )
}

/**
 * Receives both country data sources plus DataStoreRepository; with factory registration each
 * repository gets new source instances.
 */
val countryRepositoryDefinition: Definition<CountryRepository> = {
    CountryRepository(
        get<CountryCacheDataSource>(),
        get<CountryServerDataSource>(),
        get<DataStoreRepository>(),
    )
}

/**
 * Takes vpn.core.ContextUtils, whereas the other definitions here request
 * online.calsarex.client.android.util.ContextUtils by full name; Koin treats the two as distinct
 * types.
 */
val awgUseCaseDefinition: Definition<AwgUseCase> = {
    AwgUseCase(
        get<VpnTunnelManager>(),
        get<ContextUtils>(),
        get<MainApi>(),
        get<DataStoreRepository>(),
        get<AuthFacadeImpl>(),
        get<ConfigMapper>(),
        get<RemoteConfigRepository>(),
    )
}

/**
 * MainUseCase is registered as single, so all view models from this definition share one use case,
 * while AwgUseCase is a factory and each view model gets its own.
 */
val commonMainViewModelDefinition: Definition<CommonMainViewModel> = {
    CommonMainViewModel(
        get<MainNavigator>(),
        get<MainUseCase>(),
        get<GuestRoleUseCase>(),
        get<VpnTunnelManager>(),
        get<online.calsarex.client.android.util.ContextUtils>(),
        get<ProductCapabilitiesImpl>(),
        get<RemoteConfigRepository>(),
        get<PayFeatureDelegate>(),
        get<VlessConnectionCoordinator>(),
        get<VpnProtocolResolver>(),
        get<AwgUseCase>(),
    )
}



val mainApiDefinition: Definition<MainApi> = {
    MainApi(
        get<Endpoints>(),
        get<HttpClient>(),
    )
}

val mainMapperDefinition: Definition<MainMapper> = {
    MainMapper()
}

val accountToDomainMapperDefinition: Definition<AccountToDomainMapper> = {
    AccountToDomainMapper()
}

/**
 * Built once under single; the instances it resolves here, including factory-scoped ones such as
 * MainApi and MainMapper, are then held for the lifetime of that singleton.
 */
val mainUseCaseDefinition: Definition<MainUseCase> = {
    MainUseCase(
        get<MainApi>(),
        get<DataStoreRepository>(),
        get<AuthFacadeImpl>(),
        get<AuthAccountMapper>(),
        get<MainMapper>(),
        get<AccountToDomainMapper>(),
        get<RemoteConfigRepository>(),
        get<CountryRepository>(),
        get<LanguageStore>(),
        get<online.calsarex.client.android.util.ContextUtils>(),
        get<SubscriptionExpirationNotificationsManagerImpl>(),
    )
}

/**
 * Needs a Context registered in the container; each factory request creates a separate loader.
 */
val rewardedAdLoaderDefinition: Definition<RewardedAdLoader> = {
    RewardedAdLoader(get<Context>())
}

val logoutDialogTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.logout_dialog_title),
    )
}

/**
 * Asks for the concrete BaseUrlRepositoryImpl, so a registration under only an interface type
 * would not satisfy this lookup.
 */
val endpointsDefinition: Definition<Endpoints> = {
    Endpoints(
        get<BaseUrlRepositoryImpl>(),
    )
}

val onboardingNavigatorDefinition: Definition<OnboardingNavigator> = {
    OnboardingNavigator()
}

/**
 * FirstVM and SecondVM take the same four dependencies in the same order.
 */
val firstVmDefinition: Definition<FirstVM> = {
    FirstVM(
        get<OnboardingNavigator>(),
        get<DataStoreRepository>(),
        get<RemoteConfigRepository>(),
        get<online.calsarex.client.android.util.ContextUtils>(),
    )
}

val secondVmDefinition: Definition<SecondVM> = {
    SecondVM(
        get<OnboardingNavigator>(),
        get<DataStoreRepository>(),
        get<RemoteConfigRepository>(),
        get<online.calsarex.client.android.util.ContextUtils>(),
    )
}

/**
 * Returns vm as the lambda's last expression; the preceding get calls still fail the whole
 * definition if any of those types is unregistered.
 */
val magicVmDefinition: Definition<MagicVM> = {
    // The dependencies are still resolved although MagicVM takes none of them.
    get<OnboardingNavigator>()
    get<RemoteConfigRepository>()
    get<DataStoreRepository>()
    get<online.calsarex.client.android.util.ContextUtils>()
    val vm = MagicVM()
    MutableStateFlow(Event.None).asStateFlow()
    vm
}



/**
 * No dependencies; a new navigator is built each time this definition runs.
 */
val paymentNavigatorDefinition: Definition<PaymentNavigator> = {
    PaymentNavigator()
}
