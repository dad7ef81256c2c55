/*
 * Packs many small function bodies into one Function2 whose invoke picks a body by classId. Bodies
 * that build objects read p1 as a Koin Scope and resolve each dependency by class, sometimes under
 * a string qualifier, matching the constructor order of the DIKt definitions. Bodies that draw UI
 * read p1 as a Compose composer and p2 as its changed-flags int, and return Unit. Every branch
 * casts its arguments unchecked, so an instance must only be invoked with the argument kind its id
 * expects.
 */
package vpn.core

import android.content.Context
import androidx.activity.`OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import awg.network.Endpoint
import awg.share.data_store.DataStoreRepository
import io.ktor.client.HttpClient
import io.ktor.http.URLUtilsKt
import kotlin.io.CloseableKt
import kotlin.text.UStringsKt
import kotlinx.serialization.json.Json
import online.calsarex.client.android.R
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.tunnel.AwgBackendAdapter
import online.calsarex.client.android.tunnel.AwgXrayNotificationFactory
import online.calsarex.client.android.tunnel.TunnelManager
import online.calsarex.client.android.tunnel.VlessConnectionCoordinator
import online.calsarex.client.android.tunnel.VpnnTunnel
import online.calsarex.client.android.vlesskey.data.VlessKeyApi
import online.calsarex.client.android.vlesskey.domain.VlessKeyUseCase
import org.amnezia.awg.backend.GoBackend
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import online.calsarex.client.android.uikit.getVpnnColorScheme
import vpn.base.navigation.VpnnNavigator
import vpn.core.navigation.NavigationFeatureDelegate
import vpn.core.tunnel.VpnBackend
import vpn.demo.presentation.DemoViewModel
import vpn.feature.demo.DemoFeatureDelegate
import vpn.feature.demo.data.Api
import vpn.feature.demo.data.Repository
import vpn.feature.demo.domain.DemoUseCase
import vpn.feature.demo.domain.Mapper
import vpn.uikit.view.LoadingDotsKt
import xray.tunnel.HevConfigUtil
import xray.tunnel.HevTunnelManager
import xray.tunnel.XrayController

class DIKtExternalSyntheticLambda1 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke; set once by a constructor and never changed afterwards.
     */
    @JvmField
    val classId: Int

    // Always creates the loading-dots lambda; the argument is ignored.
    constructor(unused: Int) {
        this.classId = 26
    }

    /**
     * marker only separates this constructor from the single-Int one by its type; its value is
     * never read.
     */
    constructor(marker: Byte, classId: Int) {
        this.classId = classId
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Composable branches return this Unit; factory branches return the object they build.
        val unit = Unit
        return when (this.classId) {
            0 -> {
                VpnnNavigator()
            }

            1 -> {
                // A null qualifier and null parameters ask the scope for the plain, unnamed
                // definition of each class.
                val scope = p1 as Scope
                GoBackend(scope.resolve(Context::class, null, null) as Context)
            }

            2 -> {
                VpnnTunnel()
            }

            3 -> {
                // Arguments go in the same order as AwgBackendAdapter(goBackend, vpnnTunnel) in
                // DIKt: the Go backend first, then the tunnel.
                val scope = p1 as Scope
                val backend = scope.resolve(GoBackend::class, null, null) as GoBackend
                val tunnel = scope.resolve(VpnnTunnel::class, null, null) as VpnnTunnel
                AwgBackendAdapter(backend, tunnel)
            }

            4 -> {
                val scope = p1 as Scope
                // Fetching the backend under "vpn-backend-awg" keeps the VLESS backend, which
                // branch 5 looks up under another name, from being handed to TunnelManager.
                val qualifier = StringQualifier("vpn-backend-awg")
                val backend = scope.resolve(VpnBackend::class, qualifier, null) as VpnBackend
                val contextUtils = scope.resolve(
                    online.calsarex.client.android.util.ContextUtils::class, null, null
                ) as online.calsarex.client.android.util.ContextUtils
                val repository = scope.resolve(RemoteConfigRepository::class, null, null) as RemoteConfigRepository
                val authFacade = scope.resolve(AuthFacadeImpl::class, null, null) as AuthFacadeImpl
                TunnelManager(backend, contextUtils, repository, authFacade)
            }

            5 -> {
                val scope = p1 as Scope
                // The "vpn-backend-vless" qualifier differs from the AWG one in branch 4, so this
                // coordinator and the TunnelManager of branch 4 each get their own backend; the
                // VlessKeyUseCase comes from branch 17.
                val qualifier = StringQualifier("vpn-backend-vless")
                val backend = scope.resolve(VpnBackend::class, qualifier, null) as VpnBackend
                val keyUseCase = scope.resolve(VlessKeyUseCase::class, null, null) as VlessKeyUseCase
                VlessConnectionCoordinator(backend, keyUseCase)
            }

            6 -> {
                AwgXrayNotificationFactory()
            }

            7 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                // Compose skip check on the low two bits of the changed flags: any value other
                // than 2 means inputs may have changed and the body runs. With 2 it runs only when
                // the composer is not skipping; otherwise skipToGroupEnd keeps the previous
                // output. Branches 8 to 15 use the same test.
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    TextKt.Text_Nvy7gAk(
                        CloseableKt.stringResource(R.string.connection_dialog_title, composer),
                        null, 0L, 0L, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, null, composer, 0, 0,
                        261118
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            8 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Same shape as branch 7, but it draws the dialog description instead of the
                    // title and uses a different text alignment.
                    TextKt.Text_Nvy7gAk(
                        CloseableKt.stringResource(R.string.connection_dialog_description, composer),
                        null, 0L, 0L, null, 0L, TextAlign(4), 0L, 0, false, 0, 0, null, composer, 0, 0,
                        261118
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            9 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val companion = Modifier.Companion
                    // Height 30 is applied before padding 6 on every side, so the row keeps an
                    // outer height of 30 and leaves 18 for the icon and label.
                    val modifier = OffsetKt.padding_qDBjuR0(
                        SizeKt.height_3ABfNKs(companion, 30.0f), 6.0f, 6.0f, 6.0f, 6.0f
                    )
                    val horizontal = Alignment.CenterHorizontally
                    val alignLambda = `OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`(2, horizontal)
                    // Children sit 2 apart, grouped horizontally by CenterHorizontally and centred
                    // vertically.
                    val policy = RowKt.rowMeasurePolicy(
                        Arrangement.SpacedAligned(2.0f, true, alignLambda), Alignment.CenterVertically, composer, 54
                    )
                    // The key hash, the composition locals and the materialized modifier are
                    // gathered first and then written into the node by the setters below.
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    // The node must be opened before its properties are set. A new node is created
                    // while the composer is inserting; otherwise the existing one is reused.
                    // composer.end(true) after the image and text closes it, making those two its
                    // children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    // The icon gets 4 of end padding, which adds to the row's spacing of 2 between
                    // it and the label.
                    ImageKt.Image(
                        URLUtilsKt.painterResource(R.drawable.tg_icon, composer, 0), "tg icon",
                        OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 4.0f, 0.0f, 11), null, null,
                        0.0f, null, composer, 440, 120
                    )
                    val label = CloseableKt.stringResource(R.string.profile_telegram_widget_label, composer)
                    // The label takes the app's buttonText style from the current Material
                    // typography and the onTertiary color of the current scheme, so it follows
                    // whatever theme is provided above.
                    val buttonText = online.calsarex.client.android.uikit.TypographyKt.getButtonText(
                        composer.consume(TypographyKt.LocalTypography) as Typography
                    )
                    TextKt.Text_Nvy7gAk(
                        label, null,
                        (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onTertiary, 0L, null,
                        0L, null, 0L, 0, false, 0, 0, buttonText, composer, 0, 0, 131066
                    )
                    // Closes the node opened by startReusableNode; without it the composer's
                    // groups would be left unbalanced.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            10 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Profile icon drawn with Icon's default tint; branch 12 draws the same
                    // drawable tinted onTertiary.
                    IconKt.Icon_ww6aTOc(
                        URLUtilsKt.painterResource(R.drawable.ic_top_bar_profile, composer, 0),
                        null, null, 0L, composer, 56, 12
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            11 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Support icon tinted with onTertiary read from LocalColorScheme, so it
                    // follows the theme in effect at this point of the tree.
                    IconKt.Icon_ww6aTOc(
                        URLUtilsKt.painterResource(R.drawable.ic_top_bar_support, composer, 0),
                        null, null, (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onTertiary,
                        composer, 56, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            12 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    IconKt.Icon_ww6aTOc(
                        URLUtilsKt.painterResource(R.drawable.ic_top_bar_profile, composer, 0),
                        null, null, (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onTertiary,
                        composer, 56, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            13 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Tinted with a fixed color literal, so unlike branches 11 and 12 it ignores
                    // the current theme.
                    IconKt.Icon_ww6aTOc(
                        URLUtilsKt.painterResource(R.drawable.ic_vpneko_top_bar_support, composer, 0),
                        null, null, ColorKt.Color(4294967295L), composer, 3128, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            14 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // Built from a vector resource with Color.Unspecified, which Material 3 Icon
                    // treats as applying no tint, so the drawable keeps its own colors.
                    IconKt.Icon_ww6aTOc_2(
                        UStringsKt.vectorResource(R.drawable.ic_back, composer), "back icon",
                        null, Color.Unspecified, composer, 3120, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            15 -> {
                val composer = p1 as GapComposer
                val intValue = p2 as Int
                if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The tint comes from calling getVpnnColorScheme() directly rather than from
                    // LocalColorScheme, so a scheme provided through that local doesn't change it.
                    IconKt.Icon_ww6aTOc(
                        URLUtilsKt.painterResource(R.drawable.ic_vpneko_top_bar_support, composer, 0),
                        null, null, getVpnnColorScheme().tertiary, composer, 56, 4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            16 -> {
                val scope = p1 as Scope
                // The base URL is read from remote config under "api_base_url" when this factory
                // runs and is passed as a plain string, so a VlessKeyApi built earlier keeps the
                // value it was given.
                val baseUrl = (scope.resolve(RemoteConfigRepository::class, null, null) as RemoteConfigRepository)
                    .remoteConfig.getString("api_base_url")
                val client = scope.resolve(HttpClient::class, null, null) as HttpClient
                val json = scope.resolve(Json::class, null, null) as Json
                VlessKeyApi(baseUrl, client, json)
            }

            17 -> {
                val scope = p1 as Scope
                val api = scope.resolve(VlessKeyApi::class, null, null) as VlessKeyApi
                val authFacade = scope.resolve(AuthFacadeImpl::class, null, null) as AuthFacadeImpl
                val remoteConfig = scope.resolve(RemoteConfigRepository::class, null, null) as RemoteConfigRepository
                val dataStore = scope.resolve(DataStoreRepository::class, null, null) as DataStoreRepository
                // Needs the VlessKeyApi from branch 16 plus auth, remote config and data store, in
                // that constructor order.
                VlessKeyUseCase(api, authFacade, remoteConfig, dataStore)
            }

            18 -> {
                val scope = p1 as Scope
                val navigator = scope.resolve(VpnnNavigator::class, null, null) as VpnnNavigator
                // Same wiring as the NavigationFeatureDelegate single in DIKt: it is handed the
                // VpnnNavigator from the scope.
                NavigationFeatureDelegate(navigator)
            }

            19 -> {
                val scope = p1 as Scope
                val context = scope.resolve(Context::class, null, null) as Context
                ContextUtils(context)
            }

            20 -> {
                val scope = p1 as Scope
                val delegate = scope.resolve(DemoFeatureDelegate::class, null, null) as DemoFeatureDelegate
                // Branches 20 to 25 form the demo chain: view model, feature delegate, use case,
                // repository with mapper, then API, each resolving the one built below it.
                DemoViewModel(delegate)
            }

            21 -> {
                val scope = p1 as Scope
                val demoUseCase = scope.resolve(DemoUseCase::class, null, null) as DemoUseCase
                DemoFeatureDelegate(demoUseCase)
            }

            22 -> {
                val scope = p1 as Scope
                val repository = scope.resolve(Repository::class, null, null) as Repository
                // This Mapper is the vpn.feature.demo.domain one built by branch 23, while branch
                // 24 resolves the different awg.network.Mapper.
                val mapper = scope.resolve(Mapper::class, null, null) as Mapper
                DemoUseCase(repository, mapper)
            }

            23 -> {
                Mapper()
            }

            24 -> {
                val scope = p1 as Scope
                val api = scope.resolve(Api::class, null, null) as Api
                val mapper = scope.resolve(awg.network.Mapper::class, null, null) as awg.network.Mapper
                Repository(api, mapper)
            }

            25 -> {
                val scope = p1 as Scope
                val endpoint = scope.resolve(Endpoint::class, null, null) as Endpoint
                val client = scope.resolve(HttpClient::class, null, null) as HttpClient
                // Api is built from an Endpoint and the same unnamed HttpClient definition that
                // branch 16 resolves.
                Api(endpoint, client)
            }

            26 -> {
                val composer = p1 as GapComposer
                // p2 is ignored here; updateChangedFlags(1) passes only the force bit, so
                // LoadingDots runs its body instead of skipping.
                LoadingDotsKt.LoadingDots(Updater.updateChangedFlags(1), composer)
                unit
            }

            27 -> {
                // HevConfigUtil and HevTunnelManager take no dependencies, matching their DIKt
                // singles.
                HevConfigUtil()
            }

            28 -> {
                HevTunnelManager()
            }

            else -> {
                // Every id not matched above, negatives included, lands here and builds an
                // XrayController instead of failing.
                XrayController()
            }
        }
    }
}
