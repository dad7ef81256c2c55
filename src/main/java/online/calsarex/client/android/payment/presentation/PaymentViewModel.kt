/*
 * Runs the paywall screen by turning its actions into navigation commands, billing effects, toasts
 * and updates of a shared UiState flow. At construction it loads the payment link and policy
 * links. The screen's LoadGPayProducts action then fills the tariff groups, cards and features
 * through payDelegate, and selection actions move the group and card indices within that data.
 * PayViaGPay depends on LoadGPayProducts having run first, because it reads the product details
 * that loading cached. WebPaymentClosed starts the success monitor, and OtherPayment stops it once
 * the account refresh succeeds.
 */
package online.calsarex.client.android.payment.presentation

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import awg.analytics.AnalyticsEvent
import awg.analytics.AnalyticsTracker
import awg.feature.payment.presentation.PayFeatureDelegate
import awg.feature.payment.presentation.PaymentEffect
import awg.feature.payment.presentation.PaymentEffect.StartBillingFlow
import awg.feature.payment.presentation.model.FeaturesPosition
import awg.feature.payment.presentation.model.TariffBlockVO
import awg.feature.payment.presentation.model.TariffCardVO
import awg.feature.payment.presentation.model.TariffGroupVO
import awg.share.RemoteConfigRepository
import com.android.billingclient.api.BillingFlowParams
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import online.calsarex.client.android.R
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.main.data.model.PoliciesConfigModel
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.payment.domain.PaymentSuccessMonitor
import online.calsarex.client.android.payment.domain.UseCase
import online.calsarex.client.android.payment.navigation.PaymentNavCommand
import online.calsarex.client.android.payment.navigation.PaymentNavigator
import online.calsarex.client.android.util.ContextUtils
import vpn.base.presentation.VpnnAction
import vpn.core.NavigationVewModel
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState

/**
 * Screen state for the paywall. The initial state is a placeholder with empty lists and empty
 * strings, so the tariff group and card indices start at 0 until loadInitialState fills in the
 * payment link and loadTariffs the tariff data.
 */
internal class PaymentViewModel(
    val routeNavigator: PaymentNavigator,
    val ctxUtils: ContextUtils,
    private val coreContextUtils: vpn.core.ContextUtils,
    private val useCase: UseCase,
    private val guestRoleUseCase: GuestRoleUseCase,
    private val payDelegate: PayFeatureDelegate,
    private val configRepository: RemoteConfigRepository,
    private val tunnelManager: VpnTunnelManager,
    private val paymentSuccessMonitor: PaymentSuccessMonitor,
    private val analyticsTracker: AnalyticsTracker,
) : NavigationVewModel<UiState, PaymentEffect>(
    initState = UiState(
        "",
        false,
        0,
        0,
        emptyList<Any>(),
        emptyList<Any>(),
        emptyList<Any>(),
        TariffBlockVO("", FeaturesPosition.ABOVE_GROUP, emptyList<Any>()),
        "",
        "",
        false,
        true,
    ),
) {
    /**
     * Loading starts in its own coroutine, so the URL and policy fields keep their empty
     * placeholders until getPaymentLink returns.
     */
    init {
        loadInitialState()
    }

    /**
     * The first matching branch wins. Most branches launch in viewModelScope and finish after
     * onAction returns, while ScreenOpened, WebPaymentClosed and OpenLink do their work before it
     * returns.
     */
    override fun onAction(action: VpnnAction) {
        when {
            action is PaymentAction.ScreenOpened -> trackPaymentScreenOpened()

            // Confirming only leaves the paywall, with no account refresh, unlike OtherPayment.
            action is PaymentAction.ConfirmPayment -> viewModelScope.launch {
                routeNavigator.sendNavigationCommand(PaymentNavCommand.GoBack)
            }

            action == PaymentAction.Support -> {
                viewModelScope.launch {
                    // In-app support is opened only while the tunnel is UP; every other state
                    // leads to the FAQ screen.
                    routeNavigator.sendNavigationCommand(
                        when (tunnelManager.tunnelState.value) {
                            VpnTunnelState.UP -> PaymentNavCommand.NavigateToSupport
                            else -> NavCommand.NavigateToSupportFaqScreen
                        },
                    )
                }
            }

            action is PaymentAction.Close -> {
                viewModelScope.launch {
                    routeNavigator.sendNavigationCommand(PaymentNavCommand.GoBack)
                }
            }

            action == PaymentAction.WebPaymentClosed -> {
                // The monitor is started before leaving so it keeps checking after the paywall
                // closes; runOtherPayment stops it when its refresh succeeds.
                paymentSuccessMonitor.startChecking()
                routeNavigator.sendNavigationCommand(PaymentNavCommand.GoBack)
            }

            action is PaymentAction.PayViaGPay -> {
                viewModelScope.launch {
                    // The product must already be in loadedProductMap from LoadGPayProducts; an
                    // unknown productId makes the double-bang throw inside the coroutine, and no
                    // billing effect is sent.
                    val productInfo = payDelegate.loadedProductMap[action.productId]!!
                    // Only the first subscription offer's token is used, and an empty token is
                    // passed when the product has no subscription offers.
                    val params =
                        BillingFlowParams.newBuilder().setProductDetailsParamsList(
                            listOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productInfo)
                                    .setOfferToken(
                                        productInfo.subscriptionOfferDetails?.first()?.offerToken ?: "",
                                    )
                                    .build(),
                            ),
                        ).build()
                    // The view model does not start billing itself; it hands the built params to
                    // the effect collector.
                    _effect.send(StartBillingFlow(params))
                }
            }

            action == PaymentAction.OtherPayment -> {
                viewModelScope.launch {
                    // runOtherPayment launches a further coroutine of its own, so this outer one
                    // ends right away.
                    runOtherPayment()
                }
            }

            action is PaymentAction.RestorePurchase -> {
                viewModelScope.launch {
                    // A null purchase is reported as no active subscription and anything else as
                    // restored; only a toast results, and the state is unchanged.
                    val purchase = payDelegate.getActivePurchase(action.client)
                    val textRes =
                        when (purchase) {
                            null -> ctxUtils.getStringWithNewContext(R.string.no_active_subscriptions)

                            else -> ctxUtils.getStringWithNewContext(R.string.purchase_restored)
                        }

                    Toast.makeText(coreContextUtils.context, textRes, Toast.LENGTH_SHORT).show()
                }
            }

            action is PaymentAction.SelectTariffGroup -> {
                viewModelScope.launch {
                    // action.i must index an existing group; otherwise the lookup throws in the
                    // coroutine and the state stays as it was.
                    uiState.update { lastUiState ->
                        val groupVo = lastUiState.tariffBlockData.groupList[action.i] as TariffGroupVO

                        // Последняя карточка с признаком isDefault, иначе первая
                        var defaultTariffCardIndex = 0
                        // Example: with isDefault flags [false, true, true] the index ends at 2,
                        // and with [false, false] it stays 0. loadTariffs instead picks the first
                        // default card, which would be 1 for the first list.
                        groupVo.tariffCardList.forEachIndexed { index, card ->
                            if ((card as TariffCardVO).isDefault) {
                                defaultTariffCardIndex = index
                            }
                        }

                        // The chosen group's features and cards are copied into their own fields,
                        // so the screen reads them without indexing groupList.
                        lastUiState.copy(
                            selectedTariffGroup = action.i,
                            selectedTariffCard = defaultTariffCardIndex,
                            featuresList = groupVo.featureList,
                            tariffCardList = groupVo.tariffCardList,
                        )
                    }
                }
            }

            action is PaymentAction.SelectTariffCard -> {
                viewModelScope.launch {
                    // The index is stored without checking it against tariffCardList.
                    uiState.update {
                        it.copy(selectedTariffCard = action.i)
                    }
                }
            }

            action is PaymentAction.OpenLink -> {
                coreContextUtils.openLinkInBrowser(action.link)
            }

            action is PaymentAction.LoadGPayProducts -> {
                // The product details are loaded once for all products of the paywall config and
                // kept in payDelegate.loadedProductMap, which PayViaGPay reads.
                viewModelScope.launch {
                    loadTariffs(action.client)
                }
            }

            action is PaymentAction.CheckHybridStatus -> {
                viewModelScope.launch {
                    val isHybrid = payDelegate.checkHybridStatus(action.client)
                    // Only the flag is stored; the delegate decides what counts as hybrid.
                    uiState.update { it.copy(isHybrid = isHybrid) }
                }
            }
        }
    }

    private fun loadInitialState() {
        viewModelScope.launch {
            // The web and QR forms need only the account's payment link; the Play paywall loads
            // its tariffs when its screen starts (LoadGPayProducts).
            val url = useCase.getPaymentLink()
            // The remote config is read after the payment link arrives, and both go into a single
            // state update.
            val policies = getPolicies()
            uiState.update {
                it.copy(
                    url = url,
                    isTv = ctxUtils.isTv(),
                    policyUrl = policies?.privacyPolicyLink.orEmpty(),
                    termsUrl = policies?.termsLink.orEmpty(),
                )
            }
        }
    }

    // The policy and terms links of the paywall come from RC eula_config; null when it is missing
    // or does not decode.
    private fun getPolicies(): PoliciesConfigModel? =
        try {
            // Unknown keys in eula_config are ignored, so extra fields do not make decoding fail.
            Json { ignoreUnknownKeys = true }.decodeFromString(
                PoliciesConfigModel.serializer(),
                configRepository.remoteConfig.getString("eula_config"),
            )
        } catch (_: Exception) {
            null
        }

    private suspend fun loadTariffs(client: com.android.billingclient.api.BillingClient) {
        // A null tariff block is raised as an error, so a missing paywall config takes the same
        // failure path as a failed load.
        VpnnResult.bind { payDelegate.getTariffBlock(client) ?: error("no paywall config") }
            .onSuccess { tariffBlockData ->
                val currentTariffGroupIndex = uiState.value.selectedTariffGroup
                // getOrNull yields null for an out-of-range index, such as 0 on an empty group
                // list, which leaves the features and cards empty.
                val groupVo = tariffBlockData.groupList.getOrNull(currentTariffGroupIndex) as TariffGroupVO?
                val defaultTariffCardIndex =
                    (groupVo?.tariffCardList ?: emptyList<Any>())
                        .indexOfFirst { (it as TariffCardVO).isDefault }

                uiState.update {
                    it.copy(
                        tariffBlockData = tariffBlockData,
                        tariffGroupList = tariffBlockData.groupList,
                        isLoading = false,
                        featuresList = groupVo?.featureList ?: emptyList<Any>(),
                        selectedTariffGroup = currentTariffGroupIndex,
                        tariffCardList = groupVo?.tariffCardList ?: emptyList<Any>(),
                        // With no default card the first one is selected, so Pay always points
                        // at a card while the list is not empty.
                        selectedTariffCard = defaultTariffCardIndex.coerceAtLeast(0),
                    )
                }
            }.onFailure {
                // On failure the earlier tariff data stays as it was; only the spinner is cleared
                // and the error is shown.
                reportError(ctxUtils.getStringWithNewContext(R.string.general_error_title))
            }
    }

    // Shows the error and drops the spinner, so the screen stays usable.
    private fun reportError(message: String) {
        // The spinner is cleared before the toast is shown.
        uiState.update { it.copy(isLoading = false) }
        Toast.makeText(coreContextUtils.context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Повторно запрашивает роль и по результату подтверждает покупку
     * или сообщает пользователю, что оплата ещё не прошла.
     */
    private fun runOtherPayment() {
        // The spinner is shown for as long as the account refresh runs.
        viewModelScope.launch {
            uiState.update {
                it.copy(isLoading = true)
            }
            // The account is fetched again inside VpnnResult.bind, so its failure arrives as
            // VpnnResult.Failure here instead of being thrown.
            val result =
                VpnnResult.bind {
                    // A null snapshot is turned into an error, so it is reported as a failed
                    // payment instead of a success.
                    paymentSuccessMonitor.useCase
                        .refreshAccountSnapshot()
                        ?: error("account not refreshed")
                }
            // The spinner is cleared before branching, so both outcomes leave the screen usable.
            uiState.update { it.copy(isLoading = false) }
            when (result) {
                is VpnnResult.Success -> {
                    // The account is fresh - stop the success monitor and leave the paywall.
                    paymentSuccessMonitor.stopChecking()
                    // Leaving happens only after stopChecking, so the monitor does not keep
                    // polling once the paywall has been closed this way.
                    routeNavigator.sendNavigationCommand(
                        PaymentNavCommand.GoBack,
                    )
                }

                is VpnnResult.Failure -> {
                    // Монитор остаётся активным, пользователь может попробовать позже.
                    Toast.makeText(
                        coreContextUtils.context,
                        R.string.not_successful_payment,
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
        }
    }

    /**
     * The event carries only its name and is sent each time ScreenOpened arrives.
     */
    private fun trackPaymentScreenOpened() {
        val event = AnalyticsEvent(name = "paywall_screen_opened")
        analyticsTracker.track(event)
    }
}
