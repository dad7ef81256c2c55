/*
 * Supplies small Compose UI pieces (close icons, dialog texts, a labelled link row, a sheet drag
 * handle) and a numeric dispatch that builds payment, profile, referral and support objects for
 * Koin. A module registers each type through diBlock(id). That call wraps a new DiBlock, whose
 * invoke switches on the id and pulls each constructor argument from the calling Koin scope.
 * Because arguments are resolved through the scope, every type a branch asks for must be defined
 * in the loaded modules, or resolution fails when that branch runs. The cast in diBlock is
 * unchecked, so a mismatched id only surfaces where the built value is used.
 */
package online.calsarex.client.android.tunnel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import awg.analytics.AnalyticsTracker
import awg.feature.payment.presentation.PayFeatureDelegate
import awg.network.Endpoint
import awg.network.Mapper
import awg.share.LanguageStore
import awg.share.RemoteConfigRepository
import awg.share.data_store.DataStoreRepository
import awg.share.product.config.ProductCapabilitiesImpl

import io.ktor.client.HttpClient

import online.calsarex.client.android.R
import online.calsarex.client.android.changeserver.domain.ChangeServerUseCaseImpl
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.core.VpnProtocolResolver
import online.calsarex.client.android.core.auth.AuthAccountMapper
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider
import online.calsarex.client.android.main.MainApi
import online.calsarex.client.android.main.domain.MainMapper
import online.calsarex.client.android.main.domain.MainUseCase
import online.calsarex.client.android.network.Endpoints
import online.calsarex.client.android.payment.domain.AccountSnapshotUseCase
import online.calsarex.client.android.payment.domain.PaymentSuccessMonitor
import online.calsarex.client.android.payment.domain.UseCase
import online.calsarex.client.android.payment.navigation.PaymentNavigator
import online.calsarex.client.android.payment.presentation.PaymentViewModel
import online.calsarex.client.android.profile.ProfileMenuItemsProvider
import online.calsarex.client.android.profile.data.ReferralProgramApi
import online.calsarex.client.android.profile.data.ReferralProgramRepository
import online.calsarex.client.android.profile.domain.GetReferralProgramUseCase
import online.calsarex.client.android.profile.domain.ProfileDataMapper
import online.calsarex.client.android.profile.domain.SubscriptionDataMapper
import online.calsarex.client.android.profile.navigation.ProfileNavigator
import online.calsarex.client.android.profile.presentation.CommonProfileVM
import online.calsarex.client.android.support.SupportUseCase
import online.calsarex.client.android.support.data.SupportApi
import online.calsarex.client.android.support.data.SupportRepository
import online.calsarex.client.android.support.domain.FaqTopicsMapper
import online.calsarex.client.android.support.navigation.SupportNavigator
import online.calsarex.client.android.support.presentation.faq.CommonFaqVM
import online.calsarex.client.android.support.presentation.support.CommonSupportVM
import online.calsarex.client.android.uikit.buttonText
import online.calsarex.client.android.util.ContextUtils

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import vpn.core.tunnel.VpnTunnelManager

/**
 * The content description is a fixed literal rather than a string resource, so it does not follow
 * the app language.
 */
@Composable
internal fun CloseIcon() {
    Icon(Icons.Filled.Close, "\u0417\u0430\u043a\u0440\u044b\u0442\u044c")
}

@Composable
internal fun FaqSearchBackIcon() {
    // A null content description marks the icon as decorative for accessibility services. The tint
    // is onBackground at half opacity, so it follows light and dark themes.
    Icon(painterResource(R.drawable.ic_close), null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f))
}

@Composable
private fun ChangeProtocolDialogText() {
// Uses bodyMedium, while the logout text below uses labelMedium, so the two dialogs render their
// messages in different type styles.
Text(text = stringResource(R.string.profile_protocol_change_dialog_message), style = MaterialTheme.typography.bodyMedium)
}

@Composable
private fun LogoutDialogText() {
Text(text = stringResource(R.string.profile_logout_dialog_title), style = MaterialTheme.typography.labelMedium)
}

@Composable
private fun ClickableTextWidget() {
// The row is fixed at 30dp tall with 14dp side padding. spacedBy with CenterHorizontally keeps a
// 4dp gap and centres the children when the row is wider than they are.
Row(modifier = Modifier.padding(horizontal = 14.dp).height(30.dp), horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically) {
// size is applied before padding, so the 4dp end padding is taken from inside the 18dp box. The
// glyph is drawn in a 14dp by 18dp area.
Icon(painterResource(R.drawable.tg_icon), null, modifier = Modifier.size(18.dp).padding(end = 4.dp), tint = MaterialTheme.colorScheme.onTertiary)
Text(text = stringResource(R.string.profile_telegram_widget_label), color = MaterialTheme.colorScheme.onTertiary, style = MaterialTheme.typography.buttonText)
}
}

/**
 * BottomSheetDefaults is marked experimental in Material3, so calling it needs this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SheetDragHandle() {
    BottomSheetDefaults.DragHandle()
}

// Koin definition factory; classId selects which instance gets built.
internal class DiBlock internal constructor(
    private val classId: Int,
): Function2<Scope, ParametersHolder, Any> {
    /**
     * p1 is the scope that every argument is fetched from. The parameters p2 are not read by any
     * branch. An id without a branch, such as 5, reaches error() and throws IllegalStateException.
     */
    override operator fun invoke(p1: Scope, p2: ParametersHolder): Any =
        when (classId) {
            0 -> ConfigMapper()
            // This is the payment-domain UseCase, built from the auth facade alone; branch 4
            // requests it by that type.
            1 -> UseCase(p1.get<AuthFacadeImpl>())
            // The arguments are fetched in constructor order. Reordering them here without
            // changing the constructor would pass values to the wrong parameters or fail to
            // compile.
            2 -> AccountSnapshotUseCase(
                p1.get<AuthFacadeImpl>(),
                p1.get<MainApi>(),
                p1.get<MainMapper>(),
                p1.get<AuthAccountMapper>(),
            )
            // Depends on the type built by branch 2, so resolving this monitor also resolves the
            // account snapshot use case.
            3 -> PaymentSuccessMonitor(p1.get<AccountSnapshotUseCase>(), p1.get<AnalyticsTracker>())
            // Two different ContextUtils types are requested: the app's util one and the vpn.core
            // one built by branch 6. RemoteConfigRepository here is the awg.share type, not the
            // core one used by branches 13, 14 and 22.
            4 -> PaymentViewModel(
                p1.get<PaymentNavigator>(),
                p1.get<ContextUtils>(),
                p1.get<vpn.core.ContextUtils>(),
                p1.get<UseCase>(),
                p1.get<GuestRoleUseCase>(),
                p1.get<PayFeatureDelegate>(),
                p1.get<RemoteConfigRepository>(),
                p1.get<VpnTunnelManager>(),
                p1.get<PaymentSuccessMonitor>(),
                p1.get<AnalyticsTracker>(),
            )
            // androidContext() only works if the Koin application was started with an Android
            // context; otherwise this branch throws.
            6 -> vpn.core.ContextUtils(p1.androidContext())
            7 -> ProfileNavigator()
            8 -> ProfileMenuItemsProvider()
            9 -> ProfileDataMapper()
            10 -> SubscriptionDataMapper()
            11 -> {
                p1.get<Endpoint>()
                p1.get<HttpClient>()
                ReferralProgramApi()
            }
            12 -> {
                p1.get<ReferralProgramApi>()
                p1.get<Mapper>()
                ReferralProgramRepository()
            }
            13 -> {
                p1.get<online.calsarex.client.android.core.RemoteConfigRepository>()
                p1.get<LanguageStore>()
                p1.get<AuthFacadeImpl>()
                p1.get<ReferralProgramRepository>()
                GetReferralProgramUseCase()
            }
            // Draws on branches 6 through 10 and 13 for its mapper, menu, navigator and referral
            // arguments. It takes the core RemoteConfigRepository, so those registrations must
            // exist before the profile screen resolves this view model.
            14 -> CommonProfileVM(
                p1.get<ProfileNavigator>(),
                p1.get<VpnTunnelManager>(),
                p1.get<MainUseCase>(),
                p1.get<GuestRoleUseCase>(),
                p1.get<ProductCapabilitiesImpl>(),
                p1.get<online.calsarex.client.android.core.RemoteConfigRepository>(),
                p1.get<ProfileMenuItemsProvider>(),
                p1.get<ProfileDataMapper>(),
                p1.get<SubscriptionDataMapper>(),
                p1.get<GetReferralProgramUseCase>(),
                p1.get<vpn.core.ContextUtils>(),
                p1.get<PayFeatureDelegate>(),
                p1.get<DataStoreRepository>(),
                p1.get<VlessConnectionCoordinator>(),
                p1.get<VpnProtocolResolver>(),
            )
            // Takes the app's network Endpoints together with the shared HttpClient.
            19 -> SupportApi(p1.get<Endpoints>(), p1.get<HttpClient>())
            // The support chain runs 19 into 20, then 20 and 21 into 22, and 22 into both 24 and
            // 25. Each step resolves the previous one through the scope.
            20 -> SupportRepository(p1.get<SupportApi>(), p1.get<Mapper>(), p1.get<ActiveAppConfigProvider>())
            21 -> FaqTopicsMapper()
            22 -> SupportUseCase(
                p1.get<DataStoreRepository>(),
                p1.get<online.calsarex.client.android.core.RemoteConfigRepository>(),
                p1.get<SupportRepository>(),
                p1.get<FaqTopicsMapper>(),
                p1.get<AuthFacadeImpl>(),
                p1.get<LanguageStore>(),
            )
            23 -> SupportNavigator()
            // Unlike SupportUseCase, this view model takes the awg.share RemoteConfigRepository
            // and the vpn.core ContextUtils.
            24 -> CommonSupportVM(
                p1.get<SupportNavigator>(),
                p1.get<SupportUseCase>(),
                p1.get<RemoteConfigRepository>(),
                p1.get<DataStoreRepository>(),
                p1.get<vpn.core.ContextUtils>(),
            )
            // Receives the app's util ContextUtils rather than the vpn.core one, plus the
            // change-server use case and the tunnel manager.
            25 -> CommonFaqVM(
                p1.get<SupportNavigator>(),
                p1.get<SupportUseCase>(),
                p1.get<ChangeServerUseCaseImpl>(),
                p1.get<GuestRoleUseCase>(),
                p1.get<ProductCapabilitiesImpl>(),
                p1.get<VpnTunnelManager>(),
                p1.get<ContextUtils>(),
            )
            else -> error("Unknown classId $classId")
        }
}

/** A definition built by [DiBlock] with the given id. */
@Suppress("UNCHECKED_CAST")
internal fun <T> diBlock(id: Int): org.koin.core.definition.Definition<T> = { DiBlock(id).invoke(this, it) as T }
