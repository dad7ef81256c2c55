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
import awg.share.RemoteConfigRepository
import com.android.billingclient.api.BillingFlowParams
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.R
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.payment.domain.PaymentSuccessMonitor
import online.calsarex.client.android.payment.domain.UseCase
import online.calsarex.client.android.payment.navigation.PaymentNavCommand
import online.calsarex.client.android.payment.navigation.PaymentNavigator
import online.calsarex.client.android.tunnel.TunnelManager
import online.calsarex.client.android.util.ContextUtils
import vpn.base.presentation.VpnnAction
import vpn.core.NavigationVewModel
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState

/**
 * Screen state for the paywall. The initial state is a placeholder with empty lists and empty
 * strings, so the tariff group and card indices start at 0 until loadInitialState replaces the
 * data.
 */
internal class PaymentViewModel(
    private val routeNavigator: PaymentNavigator,
    private val ctxUtils: ContextUtils,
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
        emptyList(),
        emptyList(),
        emptyList(),
        TariffBlockVO("", FeaturesPosition.ABOVE_GROUP, emptyList()),
        "",
        "",
        false,
        true,
    ),
) {
    init {
        loadInitialState()
    }

    /**
     * Actions are matched in order, and only the first matching branch runs.
     */
    override fun onAction(action: VpnnAction) {
        when {
            action is PaymentAction.ScreenOpened -> trackPaymentScreenOpened()

            action is PaymentAction.ConfirmPayment -> viewModelScope.launch {
                routeNavigator.sendNavigationCommand(PaymentNavCommand.GoBack)
            }

            action == PaymentAction.Support -> {
                viewModelScope.launch {
                    // This branch requires the injected VpnTunnelManager to be a TunnelManager,
                    // because the cast throws for any other implementation. In-app support is
                    // opened only while the tunnel is UP; every other state leads to the FAQ
                    // screen.
                    routeNavigator.sendNavigationCommand(
                        command = when ((tunnelManager as TunnelManager).tunnelState.value) {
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
                paymentSuccessMonitor.startChecking()
                routeNavigator.sendNavigationCommand(PaymentNavCommand.GoBack)
            }

            action is PaymentAction.PayViaGPay -> {
                viewModelScope.launch {
                    // The product must already be in loadedProductMap from LoadGPayProducts,
                    // otherwise the non-null assertion throws.
                    val productInfo = payDelegate.loadedProductMap[action.productId]!!
                    // Only the first subscription offer is used. A product with no subscription
                    // offers gets an empty offer token.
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
                    _effect.send(StartBillingFlow(params))
                }
            }

            action == PaymentAction.OtherPayment -> {
                viewModelScope.launch {
                    runOtherPayment()
                }
            }

            action is PaymentAction.RestorePurchase -> {
                viewModelScope.launch {
                    val purchase = payDelegate.getActivePurchase(action.client)
                    val textRes =
                        when (purchase) {
                            null -> ctxUtils.getStringWithNewContext(R.string.no_active_subscriptions)

                            else -> ctxUtils.getStringWithNewContext(R.string.purchase_restored)
                        }

                    // The Toast is shown with the core context, while the text comes from
                    // ctxUtils.getStringWithNewContext.
                    Toast.makeText(coreContextUtils.context, textRes, Toast.LENGTH_SHORT).show()
                }
            }

            action is PaymentAction.SelectTariffGroup -> {
                viewModelScope.launch {
                    uiState.update { lastUiState ->
                        val groupVo = lastUiState.tariffBlockData.groupList[action.i]

                        // Последняя карточка с признаком isDefault, иначе первая
                        var defaultTariffCardIndex = 0
                        // Later default cards overwrite earlier ones. For cards [a, b*, c*], the
                        // index is 2; with no default card, it stays 0.
                        groupVo.tariffCardList.forEachIndexed { index, card ->
                            if (card.isDefault) {
                                defaultTariffCardIndex = index
                            }
                        }

                        lastUiState.copy(
                            tariffGroupIndex = action.i,
                            tariffCardIndex = defaultTariffCardIndex,
                            currentFeatureList = groupVo.featureList,
                            currentTariffCardList = groupVo.tariffCardList,
                        )
                    }
                }
            }

            action is PaymentAction.SelectTariffCard -> {
                viewModelScope.launch {
                    uiState.update {
                        it.copy(tariffCardIndex = action.i)
                    }
                }
            }

            action is PaymentAction.OpenLink -> {
                coreContextUtils.openLinkInBrowser(action.link)
            }

            action is PaymentAction.LoadGPayProducts -> {
                // Products are loaded one at a time, in the order of productIds, and every call
                // receives the whole googleProductIds list.
                viewModelScope.launch {
                    action.productIds.forEach { productId ->
                        payDelegate.loadGPayProduct(
                            productId = productId,
                            googleProductIds = action.googleProductIds,
                        )
                    }
                }
            }

            action is PaymentAction.CheckHybridStatus -> {
                viewModelScope.launch {
                    payDelegate.checkHybridStatus(action.webLid)
                }
            }
        }
    }

    private fun loadInitialState() {
        viewModelScope.launch {
            useCase.getPaymentVO()
                .onSuccess { paymentVO ->
                    val currentTariffGroupIndex = uiState.value.tariffGroupIndex
                    // The group index is read from the current state, which is 0 on first load, so
                    // the first group's features and cards are shown.
                    val groupVo = paymentVO.tariffBlockData.groupList[currentTariffGroupIndex]
                    // indexOfFirst gives -1 when no card in the group is marked isDefault.
                    val defaultTariffCardIndex =
                        groupVo.tariffCardList
                            .indexOfFirst { it.isDefault }

                    uiState.update {
                        it.copy(
                            tariffBlockData = paymentVO.tariffBlockData,
                            type = paymentVO.type,
                            caption = paymentVO.caption,
                            isLoading = false,
                            currentFeatureList = groupVo.featureList,
                            tariffGroupIndex = currentTariffGroupIndex,
                            currentTariffCardList = groupVo.tariffCardList,
                            tariffCardIndex = defaultTariffCardIndex,
                        )
                    }
                    // This runs only after the state holds the loaded data. It is skipped on
                    // failure, where only the error title is reported.
                    useCase.preHandleWebCardsInfo(paymentVO = paymentVO)
                }.onFailure {
                    reportError(ctxUtils.getStringWithNewContext(R.string.general_error_title))
                }
        }
    }

    /**
     * Повторно запрашивает роль и по результату подтверждает покупку
     * или сообщает пользователю, что оплата ещё не прошла.
     */
    private fun runOtherPayment() {
        viewModelScope.launch {
            uiState.update {
                it.copy(isLoading = true)
            }
            // fetchRole is bound inside VpnnResult.bind, so its failure arrives as
            // VpnnResult.Failure here instead of being thrown.
            val result =
                VpnnResult.bind {
                    guestRoleUseCase
                        .fetchRole()
                        .bind()
                }
            // The loading flag is cleared before any branch runs, so Toasts and navigation happen
            // with the spinner already hidden.
            uiState.update { it.copy(isLoading = false) }
            when (result) {
                is VpnnResult.Success -> {
                    // Проверяем, есть ли активная подписка, которую нужно подтвердить в Google Play.
                    val isConfirmed = payDelegate.confirmPurchaseFromBillingClient()
                    // Both outcomes reset the retry counter, stop the success monitor and go back.
                    // Only the side effects of confirmPurchaseFromBillingClient differ.
                    if (isConfirmed) {
                        // Подписка подтверждена - завершаем флоу.
                        payDelegate.resetPaymentCheckRetries()
                        paymentSuccessMonitor.stopChecking()
                        routeNavigator.sendNavigationCommand(
                            PaymentNavCommand.GoBack,
                        )
                    } else {
                        payDelegate.resetPaymentCheckRetries()
                        paymentSuccessMonitor.stopChecking()
                        routeNavigator.sendNavigationCommand(
                            PaymentNavCommand.GoBack,
                        )
                    }
                }

                is VpnnResult.Failure -> {
                    // API failed - role not confirmed. Check if there's an active subscription.
                    val activePurchase = payDelegate.getActivePurchase()
                    // With an active purchase, the monitor keeps running and the retry counter is
                    // left as is. With none, the counter is reset, the monitor is still left
                    // running, and a not-successful message is shown.
                    if (activePurchase != null) {
                        // Покупка активна - проверяем receivedCode на 401.
                        val receivedCode = activePurchase.receivedCode
                        if (receivedCode?.toInt() == 401) {
                            // Монитор не останавливаем, показываем сообщение пользователю чтобы он попробовал позже.
                            Toast.makeText(
                                coreContextUtils.context,
                                R.string.purchase_restored_wait_for_validation,
                                Toast.LENGTH_SHORT,
                            ).show()
                        }
                        // Показываем сообщение пользователю чтобы он попробовал позже.
                        Toast.makeText(
                            coreContextUtils.context,
                            R.string.purchase_restored_wait_for_validation,
                            Toast.LENGTH_SHORT,
                        ).show()
                    } else {
                        // Покупки нет - сбрасываем счетчик и продолжаем мониторинг.
                        payDelegate.resetPaymentCheckRetries()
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
    }

    private fun trackPaymentScreenOpened() {
        // The event name is a fixed string, so changing it splits the analytics series.
        val event = AnalyticsEvent(name = "paywall_screen_opened")
        analyticsTracker.track(event)
    }
}
