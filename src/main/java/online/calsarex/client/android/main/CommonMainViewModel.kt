/*
 * Drives the main screen's state from account data, remote config, saved choices and Google Play
 * purchases. On creation it loads pending policies, reads the country-selector flag and then, in
 * parallel coroutines, checks the account and fills the country list. Account data becomes the
 * subscription status, days-left text, button label and connect-button state, while two error
 * reasons navigate away. Actions update _uiState and save the proxy type and country in
 * useCase.repo; the connect paths read those saved values. On each start, an active Play purchase
 * overrides the account-derived subscription texts.
 */
package online.calsarex.client.android.main

import androidx.lifecycle.viewModelScope
import awg.feature.payment.presentation.PayFeatureDelegate
import awg.share.product.config.ProductCapabilitiesImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.VpnProtocolResolver
import online.calsarex.client.android.main.domain.MainUseCase
import online.calsarex.client.android.main.domain.PoliciesDomainModel
import online.calsarex.client.android.main.domain.Status
import online.calsarex.client.android.main.presentation.base.BaseMainViewModel
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.presentation.base.MainAction
import online.calsarex.client.android.main.presentation.base.Subscription
import online.calsarex.client.android.main.presentation.model.CountryVO
import online.calsarex.client.android.navigation.AppUpdateDestination
import online.calsarex.client.android.navigation.KeyRebindGraph
import online.calsarex.client.android.navigation.RouteNavigator
import online.calsarex.client.android.network.ErrorReason
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.support.navigation.SupportDisconnectWarningDestination
import online.calsarex.client.android.support.navigation.SupportFeatureDestination
import online.calsarex.client.android.tunnel.TunnelManager
import online.calsarex.client.android.tunnel.VlessConnectionCoordinator
import online.calsarex.client.android.util.ContextUtils
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState

/**
 * Most constructor arguments are only forwarded to BaseMainViewModel; impl is read once in init,
 * and payDelegate is kept for the purchase check in herculesSetUp.
 */
class CommonMainViewModel(
    override val routeNavigator: RouteNavigator,
    muc: MainUseCase,
    gruc: GuestRoleUseCase,
    manager: VpnTunnelManager,
    utils: ContextUtils,
    impl: ProductCapabilitiesImpl,
    repository: RemoteConfigRepository,
    val payDelegate: PayFeatureDelegate,
    coordinator: VlessConnectionCoordinator,
    resolver: VpnProtocolResolver,
    auc: AwgUseCase
) : BaseMainViewModel<CommonMainState>(routeNavigator, muc, gruc, manager, utils, repository, coordinator, resolver, auc) {
    /** The policies (Remote Config eula_config) still to be accepted, or null when none are. */
    val policies = MutableStateFlow<PoliciesDomainModel?>(null)

    /**
     * The three launches run concurrently, so no order is set between loading policies, checking
     * the account and setting up countries.
     */
    init {
        viewModelScope.launch { policies.value = useCase.getPoliciesDialogInfo() }

        // The flag is read synchronously and stored in state before the country setup launches,
        // and it picks which of the two init paths runs.
        val isCountrySelectorEnabled = impl.remoteConfig.getBoolean("is_country_selector_enabled")
        _uiState.update {
            it.copy(isCountrySelectorEnabled = isCountrySelectorEnabled)
        }

        viewModelScope.launch { checkAccountInfo() }

        viewModelScope.launch {
            if (isCountrySelectorEnabled) {
                initScreenCountrySelector()
            } else {
                initScreenDefaultCountry()
            }
        }
    }
    /**
     * getCountries runs on Dispatchers.IO, and collect runs in the caller's context. Any failure
     * is swallowed by catch, so the list stays at initialState's single default country and
     * nothing is selected here.
     */
    private suspend fun initScreenCountrySelector() {
            flow { emit(useCase.countryRepo.getCountries()) }
                .flowOn(Dispatchers.IO)
                .catch { }
                .collect { str -> updateCountryList(str) }

    }

    /**
     * With the selector off, the default country is both saved and shown, and the country list
     * keeps its initial single entry.
     */
    private suspend fun initScreenDefaultCountry() {
        useCase.repo.saveSelectedCountryCode(CountryVO.DEFAULT.code)
        _uiState.update {
            it.selectCountry(CountryVO.DEFAULT)
        }
    }

    private suspend fun checkAccountInfo() {
            // paidUntil is in epoch seconds, since it is compared with currentTimeMillis / 1000. A
            // Failure result leaves the state untouched, and an Error only acts on the two reasons
            // handled below.
            when (val accountInfo = useCase.getAccountInfo()) {
                is NetworkResult.Success -> {
                    // A Success without data returns before any state changes.
                    val data = accountInfo.data ?: return
                    // This equals (paidUntil - now) / 86400 + 1 with integer division; for
                    // example, 90000 seconds left gives 1 + 1 = 2.
                    val daysLeft = (System.currentTimeMillis() / 1000 - data.paidUntil) * -1 / 86400 + 1
                    val ctx = ctxUtils
                    _uiState.update {
                        val subsButtonText: Int
                        // Trial accounts always get the purchase label, whatever time is left.
                        if (daysLeft <= 0 || data.status == Status.TRIAL) {
                            subsButtonText = R.string.main_screen_subscription_purchase_button_label
                        } else {
                            subsButtonText = R.string.main_screen_subscription_extension_button_label
                        }
                        it.copy(
                            subscriptionStatus = if (data.paidUntil - System.currentTimeMillis() / 1000 < 0) {
                                Subscription.EXPIRED
                            } else {
                                Subscription.PREMIUM
                            }
                        ).copy(paymentButtonLabelRes = subsButtonText)
                    }

                    // A blocked account forces the tunnel down.
                    if (data.status == Status.BLOCKED) {
                        tunnelManager.setState(VpnTunnelState.DOWN, null)
                    }

                    _uiState.update {
                        // Only a blocked account disables the connect button; any other status
                        // enables it again.
                        val isVpnButtonEnabled = data.status != Status.BLOCKED
                        // The when branches are checked in order, so exactly 0 seconds left shows
                        // the last-day text. With more than a day left, the count is passed both
                        // as the plural quantity and as the format argument; for example, 90000
                        // seconds gives 1 + 1 = 2.
                        it.copy(
                            leftDaysMessageText =
                            when ((data.paidUntil - System.currentTimeMillis() / 1000)) {
                                in 86401..Long.MAX_VALUE -> ctx.getCachedLocaleContext().resources.getQuantityString(
                                    R.plurals.leftDaysLabel,
                                    ((data.paidUntil - System.currentTimeMillis() / 1000) / 86400).toInt() + 1,
                                    ((data.paidUntil - System.currentTimeMillis() / 1000) / 86400).toInt() + 1,
                                )
                                in 0..86400 -> ctx.getStringWithNewContext(R.string.subscription_last_day)
                                in Long.MIN_VALUE..0 -> ctx.getStringWithNewContext(R.string.subscription_pay_tariff)
                                else -> ctx.getStringWithNewContext(R.string.subscription_pay_tariff)
                            },
                            isConnectButtonEnabled = isVpnButtonEnabled,
                            statusLabel = data.status.label,
                            email = data.email
                        )
                    }
                }
                is NetworkResult.Failure -> {}
                is NetworkResult.Error -> {
                    val errorReason = accountInfo.reason
                    val errorMessage = accountInfo.message

                    when (errorReason) {
                        // errorMessage is required here; if it is null, !! throws a
                        // NullPointerException inside this coroutine.
                        ErrorReason.APP_UPDATE_REQUIRED -> routeNavigator.navigateToRoute(
                            AppUpdateDestination(errorMessage!!)
                        )
                        ErrorReason.KEY_LIMIT_EXCEEDED -> routeNavigator.navigateToRoute(KeyRebindGraph)
                        else -> {}
                    }
                }
            }
    }

    /**
     * tunnelManager must be a TunnelManager, or the cast throws. Status, label and days text are
     * forced to the paid state whatever the account says; only the email comes from the account,
     * and it is left empty unless the call succeeds with data.
     */
    private suspend fun activateGPaySubscription() {
            val ctx = ctxUtils
            (tunnelManager as TunnelManager).stopSubscriptionDaysLeftTimer()
            useCase.getAccountInfo().let { accountInfo ->
                _uiState.update {
                    val subsLabelStringResId = R.string.main_screen_subscription_extension_button_label
                    it.copy(
                        paymentButtonLabelRes = subsLabelStringResId,
                        subscriptionStatus = Subscription.PREMIUM
                    ).copy(
                        statusLabel = ctx.getStringWithNewContext(R.string.status_paid),
                        leftDaysMessageText =
                        ctx.getStringWithNewContext(R.string.main_screen_gpay_subscription_is_active),
                        isConnectButtonEnabled = true,
                        email = if (accountInfo is NetworkResult.Success) {
                            accountInfo.data?.email.orEmpty()
                        } else {
                            ""
                        }
                    )
                }
            }
    }

    /**
     * policies is cleared only after acceptPolicies returns, so if that call throws, the dialog
     * data stays.
     */
    fun acceptPolicies() {
        viewModelScope.launch {
            useCase.acceptPolicies()
            policies.value = null
        }
    }

    /**
     * These values hold until checkAccountInfo and the init coroutines replace them.
     */
    override fun initialState(): CommonMainState {
        return CommonMainState(
            connectionState = ConnectionState.DOWN, // Initial state
            subscriptionStatus = Subscription.PREMIUM, // Initial state
            leftDaysMessageText = "",
            isConnectButtonEnabled = true, // Initial state
            email = "",
            segmentList = emptyList(),
            countryList = listOf(CountryVO.DEFAULT),
            selectedProxyTypeIndex = 0,
            selectedCountry = CountryVO.DEFAULT,
            isVlessProtocol = false,
            isCountrySelectorEnabled = false,
            statusLabel = "",
            paymentButtonLabelRes = R.string.main_screen_subscription_extension_button_label,
            connectActionTextRes = R.string.connect_button_sate_connect
        )
    }

    override fun onAction(action: MainAction) {
        when (action) {
            is MainAction.SelectProxyType -> {
                // getVpnList and the save run on Dispatchers.IO, off the main thread.
                viewModelScope.launch(Dispatchers.IO) {
                    val list = useCase.getVpnList()
                    // An out-of-range index falls back to 0. With an empty list, lastIndex is -1,
                    // so any index ends up as 0. The choice is saved: the connect paths read it.
                    val index = action.index.takeIf { it <= list.lastIndex } ?: 0
                    useCase.repo.saveSelectedProxyType(index)
                    _uiState.update {
                        it.copy(
                            selectedProxyTypeIndex = index,
                            segmentList = list.map { segment -> segment.title },
                        )
                    }
                }
            }

            is MainAction.SelectCountry -> {
                viewModelScope.launch { switchCountry(action.country) }
            }

            is MainAction.NavigateToSupport -> {
                // With the tunnel UP, the user is sent to a warning screen first instead of
                // straight to support.
                navigateTo(
                    if (tunnelManager.tunnelState.value == VpnTunnelState.UP) {
                        SupportDisconnectWarningDestination
                    } else {
                        SupportFeatureDestination
                    }
                )
            }

            MainAction.OnConnectButtonClick -> {
                // The country is read before the coroutine starts, so a later selection does not
                // change this connect attempt.
                val countryCode = (_uiState.value as CommonMainState).selectedCountry.code
                // A second press while connected takes both tunnels down.
                if (_uiState.value.connectionState != ConnectionState.DOWN) {
                    viewModelScope.launch(Dispatchers.IO) {
                        // Both the tunnel manager and the VLESS backend are taken down, whichever
                        // of them is running.
                        tunnelManager.setState(VpnTunnelState.DOWN, null)
                        vlessConnection.vlessBackend.setState(VpnTunnelState.DOWN, null)
                    }
                    return
                }
                viewModelScope.launch(Dispatchers.IO) {
                    connectResolvedProtocol(countryCode)
                }
            }

            is MainAction.ToggleLanguage -> {
                viewModelScope.launch { toggleLanguage() }
            }

            else -> super.onAction(action)
        }
    }

    /**
     * This runs on every start, so a purchase found later still switches the screen to the paid
     * state.
     */
    override fun onStart(activity: SingleActivity) {
        viewModelScope.launch(Dispatchers.IO) {
            herculesSetUp(activity)
        }
    }

    /**
     * A purchase cached by Google Play makes the screen show the paid state (checked on each start).
     */
    private suspend fun herculesSetUp(activity: SingleActivity) {
        // With no active purchase, the account-derived state is kept.
        val purchase = payDelegate.getActivePurchase(activity.billingClient) ?: return
        // The purchase is stored before the state changes to paid.
        cashedGPaySubscription = purchase
        activateGPaySubscription()
    }

    /**
     * Saves the picked country; a running AWG tunnel is reconnected to it.
     */
    private suspend fun switchCountry(country: CountryVO) {
        useCase.repo.saveSelectedCountryCode(country.code)
        _uiState.update { it.selectCountry(country) }
        // Only tunnelManager's state is checked, so an UP tunnel is reconnected with the new code;
        // otherwise the choice is only saved for the next connect.
        if (tunnelManager.tunnelState.value == VpnTunnelState.UP) {
            connectResolvedProtocol(country.code)
        }
    }

    /**
     * Any stored language other than "ru" switches to "ru".
     */
    private suspend fun toggleLanguage() {
        val current = useCase.languageStore.getLanguage()
        val next = if (current == "ru") "en" else "ru"
        useCase.languageStore.saveLanguage(next)
        // The context is invalidated before the texts are rebuilt, so checkAccountInfo's strings
        // come out in the new language.
        useCase.contextUtils.invalidate()
        // The texts this view model made (segment titles, days left) are made again in the new
        // language; the recreated activity re-localises the rest.
        _uiState.update { syncVpnListToggleIfSupported(it) }
        checkAccountInfo()
        // The event is emitted last, after the state already holds the re-localised texts.
        _events.emit(Event.LanguageChanged)
    }
    /**
     * A saved index past the end is reset to 0 both in storage and in state. For example, a saved
     * 3 with two segments (lastIndex 1) becomes 0; with an empty list, lastIndex is -1, so even
     * index 0 is reset.
     */
    override suspend fun syncVpnListToggleIfSupported(state: CommonMainState): CommonMainState {
        val list = useCase.getVpnList()
        // Fall back to the first proxy type when the saved index is out of range
        val proxyTypeIndex = useCase.repo.getSelectedProxyTypeIndex().let { index ->
             if (index > list.lastIndex) {
                 useCase.repo.saveSelectedProxyType(0)
                 0
             } else {
                 index
             }
        }
        return state.copy(
            segmentList = list.map { segment -> segment.title },
            selectedProxyTypeIndex = proxyTypeIndex,
        )
    }

    /**
     * The list is published first, then a country is chosen: the saved one if the list still has
     * it, otherwise CountryVO.DEFAULT.
     */
    suspend fun updateCountryList(countries: List<CountryVO>) {
        _uiState.update {
            it.copy(countryList = countries)
        }
        val savedCountry = useCase.repo.getSavedCountryCode()
        val selected = countries.firstOrNull { it.code == savedCountry } ?: CountryVO.DEFAULT

        // The saved country is no longer offered, so the running tunnel is dropped
        val countryChanged = savedCountry != selected.code
        // The selection is saved again even when it did not change, so the stored code always
        // matches what the screen shows.
        useCase.repo.saveSelectedCountryCode(selected.code)
        _uiState.update { it.selectCountry(selected) }

        if (countryChanged) {
            // Only tunnelManager is set DOWN here; the VLESS backend is not touched.
            tunnelManager.setState(VpnTunnelState.DOWN, null)
        }
    }


}
