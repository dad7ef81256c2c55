/*
 * Backs the profile screen: it loads account and subscription details into one observable screen
 * state, manages the VPN protocol choice and runs logout and navigation. Each public entry point
 * starts a coroutine in viewModelScope, and every state change goes through atomic updates of the
 * shared state flow. loadUserData has to run first, because it fills both the stored Play purchase
 * and the protocol-selector flag. Those two values then decide what OpenPayment does and whether
 * protocol selection is allowed at all.
 */
package online.calsarex.client.android.profile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import awg.feature.payment.presentation.PayFeatureDelegate
import awg.share.data_store.DataStoreRepository
import awg.share.data_store.models.ProtocolMode
import awg.share.product.config.ProductCapabilitiesImpl
import com.android.billingclient.api.Purchase
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.VpnProtocol
import online.calsarex.client.android.core.VpnProtocolResolver
import online.calsarex.client.android.main.domain.MainUseCase
import online.calsarex.client.android.main.domain.Status
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.profile.Logout
import online.calsarex.client.android.profile.ProfileAction
import online.calsarex.client.android.profile.ProfileMenuItemsProvider
import online.calsarex.client.android.profile.Support
import online.calsarex.client.android.profile.domain.GetReferralProgramUseCase
import online.calsarex.client.android.profile.domain.ProfileDataMapper
import online.calsarex.client.android.profile.domain.SubscriptionDataMapper
import online.calsarex.client.android.profile.domain.SubscriptionStatus
import online.calsarex.client.android.profile.navigation.ProfileNavCommand
import online.calsarex.client.android.profile.navigation.ProfileNavigator
import online.calsarex.client.android.tunnel.VlessConnectionCoordinator
import vpn.core.ContextUtils
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState

/**
 * Each dependency is injected, and the model holds only two pieces of state: the stored purchase
 * and the screen state flow.
 */
class CommonProfileVM(
    val routeNavigator: ProfileNavigator,
    private val tunnelManager: VpnTunnelManager,
    private val mainUseCase: MainUseCase,
    private val guestRoleUseCase: GuestRoleUseCase,
    private val productCapabilities: ProductCapabilitiesImpl,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val profileMenuItemsProvider: ProfileMenuItemsProvider,
    private val profileDataMapper: ProfileDataMapper,
    private val subscriptionDataMapper: SubscriptionDataMapper,
    grpuc: GetReferralProgramUseCase,
    private val contextUtils: ContextUtils,
    private val payDelegate: PayFeatureDelegate,
    private val dataStoreRepository: DataStoreRepository,
    private val vlessConnection: VlessConnectionCoordinator,
    private val vpnProtocolResolver: VpnProtocolResolver,
) : ViewModel() {

    /**
     * Set by each loadUserData run and read by the OpenPayment action. It stays null until a load
     * finishes, and again whenever the billing client reports no active purchase.
     */
    var cashedGPaySubscription: Purchase? = null

    /**
     * Single source of screen state; every change uses update so concurrent coroutines never lose
     * each other's edits, and uiState is its read-only view.
     */
    val _uiState = MutableStateFlow(CommonProfileScreenState())
    val uiState: StateFlow<CommonProfileScreenState> = _uiState.asStateFlow()

    /**
     * Resets any leftover protocol-switching state as soon as the model is created, before the
     * screen sends its first action.
     */
    init {
        viewModelScope.launch {
            _uiState.update {
                it.clearProtocolSwitching()
            }
        }
    }

    /**
     * Turns raw account values into the two UI models through the mappers and stores them together
     * in one update, so profile and subscription data always change at the same time.
     */
    private fun updateSubscriptionData(
        status: SubscriptionStatus,
        email: String?,
        daysLeft: Int,
        date: String,
        referralProgramEnabled: Boolean,
    ) {
        _uiState.update { state ->
            state.setResolvedContent(
                profileData = profileDataMapper.getProfileData(status, email),
                subscriptionData = subscriptionDataMapper.getSubscriptionData(
                    status,
                    daysLeft,
                    date,
                    referralProgramEnabled,
                ),
            )
        }
    }

    /**
     * A successful response still needs account data; when data is missing or the request errors
     * or fails, the resolved content is cleared rather than left stale.
     */
    private suspend fun loadAccountInfo() {
        when (val result = mainUseCase.getAccountInfo()) {
            is NetworkResult.Success -> {
                // No stored account counts as a failed request.
                val subscriptionInfo = result.data ?: run {
                    _uiState.update { state -> state.clearResolvedContent() }
                    return
                }
                val status = getSubscriptionStatus(subscriptionInfo.status)
                // paidUntil is in epoch seconds. Long division truncates toward zero and one is
                // added, so 2.5 days ahead gives 216000 / 86400 = 2, which becomes 3, and 10 hours
                // in the past gives 0, which becomes 1.
                val daysLeft = (
                    (subscriptionInfo.paidUntil - System.currentTimeMillis() / 1000L) / 86400
                ).toInt() + 1
                // Formats the ISO date with its offset as day, short month name, year and 24-hour
                // time in the device locale; a missing date becomes an empty string.
                val paidUntilDate = subscriptionInfo.paidUntilDate
                    ?.let { isoDate ->
                        OffsetDateTime.parse(isoDate).format(
                            DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", Locale.getDefault()),
                        )
                    }
                    .orEmpty()
                // The referral flag passed here is read from the guest_login_from_profile
                // remote-config key.
                updateSubscriptionData(
                    status = status,
                    email = subscriptionInfo.email,
                    daysLeft = daysLeft,
                    date = paidUntilDate,
                    referralProgramEnabled = productCapabilities.remoteConfig.getBoolean(
                        "guest_login_from_profile",
                    ),
                )
            }

            is NetworkResult.Error,
            is NetworkResult.Failure,
            -> {
                _uiState.update { state ->
                    state.clearResolvedContent()
                }
            }
        }
    }

    /**
     * The Play subscription path shows the GPAY status with zero days and no date. It still asks
     * for account info, but only to fill in the email when that request succeeds.
     */
    private suspend fun handleGPaySubscription() {
        val status = SubscriptionStatus.GPAY
        val result = mainUseCase.getAccountInfo()
        var email: String? = null
        if (result is NetworkResult.Success) {
            email = result.data?.email
        }
        updateSubscriptionData(
            status = status,
            email = email,
            daysLeft = 0,
            date = "",
            referralProgramEnabled = productCapabilities.remoteConfig.getBoolean(
                "guest_login_from_profile",
            ),
        )
    }

    /**
     * Order matters. The placeholder shows first, then protocol settings are set, then the active
     * purchase is fetched. That fetch happens even for guests, so the stored purchase is refreshed
     * on every load. Only after that does the code choose the guest, purchase or account branch.
     */
    fun loadUserData(activity: SingleActivity) {
        viewModelScope.launch {
            _uiState.update { it.showLoadingPlaceholder() }
            val protocolSelectorEnabled = productCapabilities.remoteConfig.getBoolean(
                "is_vpn_protocol_selector_enabled",
            )
            // With the selector turned off in remote config, the stored choice is ignored and AWG
            // is forced.
            val selectedProtocolMode = if (protocolSelectorEnabled) {
                dataStoreRepository.getVpnProtocolMode()
            } else {
                ProtocolMode.AWG
            }
            _uiState.update { state ->
                state
                    .setSelectedProtocolMode(selectedProtocolMode)
                    .setProtocolSelectorEnabled(protocolSelectorEnabled)
            }
            cashedGPaySubscription = payDelegate.getActivePurchase(
                billingClient = activity.getBillingClient(),
            )
            // The guest branch fills fixed guest data and clears the placeholder itself before it
            // returns early.
            if (guestRoleUseCase.isGuestMode()) {
                updateSubscriptionData(
                    status = SubscriptionStatus.GUEST,
                    email = null,
                    daysLeft = 0,
                    date = "",
                    referralProgramEnabled = false,
                )
                _uiState.update { it.clearLoadingPlaceholder() }
                return@launch
            }
            // An active Play purchase takes precedence over the server's account status.
            if (cashedGPaySubscription != null) {
                handleGPaySubscription()
            } else {
                loadAccountInfo()
            }
        }
    }

    /**
     * Changes are ignored while the selector is disabled or the mode is already selected.
     * Otherwise a running tunnel decides the next step: if AWG is UP and the new mode resolves to
     * VLESS, a confirmation is shown. If nothing is UP, or the protocol stays the same, the mode
     * is saved at once.
     */
    fun selectProtocolMode(mode: ProtocolMode) {
        viewModelScope.launch {
            if (!uiState.value.isProtocolSelectorEnabled) {
                return@launch
            }
            if (mode == uiState.value.selectedProtocolMode) {
                return@launch
            }

            // VLESS is checked first, so if both tunnels report UP the connection counts as VLESS.
            val connectedProtocol = when {
                vlessConnection.vlessBackend.tunnelState.value == VpnTunnelState.UP -> VpnProtocol.VLESS
                tunnelManager.tunnelState.value == VpnTunnelState.UP -> VpnProtocol.AWG
                else -> null
            }
            if (connectedProtocol != null && vpnProtocolResolver.resolve(mode) != connectedProtocol) {
                _uiState.update { state ->
                    state.showProtocolChangeConfirm(mode)
                }
            } else {
                applyProtocolMode(mode)
            }
        }
    }

    fun confirmProtocolChange() {
        viewModelScope.launch {
            // The mode waiting in protocolChangeConfirm is the one applied. With no pending
            // confirmation nothing happens, and the tunnel state is read again because it may have
            // changed since the prompt appeared.
            val mode = uiState.value.protocolChangeConfirm ?: return@launch
            val connectedProtocol = when {
                vlessConnection.vlessBackend.tunnelState.value == VpnTunnelState.UP -> VpnProtocol.VLESS
                tunnelManager.tunnelState.value == VpnTunnelState.UP -> VpnProtocol.AWG
                else -> null
            }
            // Bring the currently running tunnel down before switching the protocol
            when (connectedProtocol) {
                VpnProtocol.VLESS -> vlessConnection.vlessBackend.setState(VpnTunnelState.DOWN, null)
                VpnProtocol.AWG -> tunnelManager.setState(VpnTunnelState.DOWN)
                null -> Unit
            }
            applyProtocolMode(mode)
        }
    }

    /**
     * The mode is persisted before the UI is updated, and the same update also closes any
     * confirmation dialog.
     */
    private suspend fun applyProtocolMode(mode: ProtocolMode) {
        dataStoreRepository.saveVpnProtocolMode(mode)
        _uiState.update { state ->
            state.setSelectedProtocolMode(mode)
                .hideProtocolChangeConfirm()
        }
    }

    /**
     * Both tunnel backends are brought down before the session ends, whichever one is running, and
     * then the login screen opens.
     */
    fun logout() {
        viewModelScope.launch {
            tunnelManager.setState(VpnTunnelState.DOWN)
            vlessConnection.vlessBackend.setState(VpnTunnelState.DOWN, null)
            mainUseCase.logout()
            routeNavigator.navigate(ProfileNavCommand.NavigateToLogin)
        }
    }

    /**
     * Same teardown as logout, but it then turns on guest mode and goes back instead of opening
     * login.
     */
    fun logoutAndGuest() {
        viewModelScope.launch {
            tunnelManager.setState(VpnTunnelState.DOWN)
            vlessConnection.vlessBackend.setState(VpnTunnelState.DOWN, null)
            mainUseCase.logout()
            guestRoleUseCase.setGuestMode(true)
            routeNavigator.navigate(NavCommand.Back)
        }
    }

    // Maps the account status: trial, paid (active), new (expired, unpaid), anything else is guest
    private fun getSubscriptionStatus(status: Status): SubscriptionStatus {
        return when (status) {
            Status.TRIAL -> SubscriptionStatus.TRIAL
            Status.PAID -> SubscriptionStatus.PREMIUM
            Status.NEW -> SubscriptionStatus.EXPIRED
            else -> SubscriptionStatus.GUEST
        }
    }

    /**
     * Wraps navigation in a coroutine so the non-suspending onAction can send commands.
     */
    fun navigate(command: NavCommand) {
        viewModelScope.launch { routeNavigator.navigate(command) }
    }

    /**
     * Handles the profile screen's actions (the profile case of the decompiled action handler).
     */
    fun onAction(profileAction: ProfileAction) {
        when (profileAction) {
            ProfileAction.BackAction -> navigate(NavCommand.Back)

            ProfileAction.OpenTelegram ->
                contextUtils.openLinkInBrowser("https://t.me/" + remoteConfigRepository.tgChannel)

            is ProfileAction.OnCommonProfileMenuItemClick -> {
                val profileMenuItem = profileAction.item
                if (profileMenuItem == Support) {
                    // Only the AWG tunnel manager's state is checked here: when it is UP the
                    // in-app support screen opens, otherwise the FAQ screen does.
                    val command = if (tunnelManager.tunnelState.value === VpnTunnelState.UP) {
                        ProfileNavCommand.NavigateToSupport
                    } else {
                        NavCommand.NavigateToSupportFaqScreen
                    }
                    navigate(command)
                } else if (profileMenuItem == Logout) {
                    setLogoutDialogVisible(true)
                }
            }

            // When a Play purchase is stored, the store's subscription management page opens for
            // its first product and package; otherwise the in-app payment screen opens.
            ProfileAction.OpenPayment -> {
                val purchase = cashedGPaySubscription
                if (purchase != null) {
                    val product = purchase.products.first()
                    contextUtils.openLinkInBrowser(
                        "https://play.google.com/store/account/subscriptions?product=" + product +
                            "&package=" + purchase.packageName,
                    )
                } else {
                    navigate(ProfileNavCommand.NavigateToPayment)
                }
            }

            ProfileAction.OnLoginItemClick -> navigate(ProfileNavCommand.NavigateToEmailLogin)

            ProfileAction.LoginAsGuest -> logoutAndGuest()

            ProfileAction.LogoutConfirmed -> logout()

            ProfileAction.LogoutDialogSkipped -> setLogoutDialogVisible(false)

            is ProfileAction.OnProtocolModeSelected -> selectProtocolMode(profileAction.mode)

            ProfileAction.ConfirmProtocolChange -> confirmProtocolChange()

            ProfileAction.DismissProtocolChange -> _uiState.update { it.hideProtocolChangeConfirm() }

            // OnStart and OnRetryClick both start the same user-data load.
            is ProfileAction.OnStart -> loadUserData(profileAction.activity)

            is ProfileAction.OnRetryClick -> loadUserData(profileAction.activity)
        }
    }

    /**
     * Both the logout menu item and the dialog's skip action route through here, so
     * showLogoutDialog changes only through a state copy.
     */
    private fun setLogoutDialogVisible(visible: Boolean) {
        _uiState.update { it.copy(showLogoutDialog = visible) }
    }

}
