/*
 * Shared base for the main-screen view models: it turns user actions into navigation, logout and
 * VPN connection attempts, and exposes the result as a state flow plus a stream of one-shot
 * events. A connect request asks the protocol resolver which backend to use, then either runs the
 * VLESS coordinator or starts the AWG tunnel and service. Independently of any request, the init
 * block watches both backends' tunnel states and writes a single merged ConnectionState into the
 * UI state. Subclasses supply the initial state, the onStart handling and the navigator, and may
 * adjust each merged state through syncVpnListToggleIfSupported.
 */
package online.calsarex.client.android.main.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.Purchase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.VpnProtocol
import online.calsarex.client.android.core.VpnProtocolResolver
import online.calsarex.client.android.main.AwgUseCase
import online.calsarex.client.android.main.domain.LocalAccess
import online.calsarex.client.android.main.domain.MainUseCase
import online.calsarex.client.android.main.navigation.ExitDialogDestination
import online.calsarex.client.android.main.presentation.model.CountryVO
import online.calsarex.client.android.navigation.NavigateBack
import online.calsarex.client.android.navigation.RouteNavigator
import online.calsarex.client.android.navigation.TgBotDestination
import online.calsarex.client.android.navigation.TgChannelDestination
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.payment.navigation.PaymentDestination
import online.calsarex.client.android.profile.navigation.ProfileDestination
import online.calsarex.client.android.tunnel.VlessConnectionCoordinator
import online.calsarex.client.android.tunnel.VlessConnectionResult
import online.calsarex.client.android.util.ContextUtils

import vpn.base.navigation.VpnnDestinations
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState
import vpn.demo.presentation.updateEvent

abstract class BaseMainViewModel<S : BaseMainState>(
    routeNavigator: RouteNavigator,
    val useCase: MainUseCase,
    val guestRoleUseCase: GuestRoleUseCase,
    val tunnelManager: VpnTunnelManager,
    val ctxUtils: ContextUtils,
    val remoteConfig: RemoteConfigRepository,
    val vlessConnection: VlessConnectionCoordinator,
    val vpnProtocolResolver: VpnProtocolResolver,
    val awgUseCase: AwgUseCase,
): ViewModel() {


    /**
     * Seeded from the subclass's initialState() while this base class is being constructed.
     */
    val _uiState = MutableStateFlow(initialState())
    val uiState = _uiState.asStateFlow()

    /**
     * Carries signals that the screen handles once, such as toasts and requests to open Telegram.
     */
    val _events = MutableSharedFlow<Event>()
    val events = _events.asSharedFlow()

    /**
     * Read only by connectResolvedProtocol: when non-null, an AWG connect passes OVERRIDE_SERVER
     * instead of RESPECT_SERVER.
     */
    var cashedGPaySubscription: Purchase? = null

    abstract fun initialState(): S
    abstract fun onStart(activity: SingleActivity)

    /**
     * Actions with no branch here fall to else and do nothing, so subclasses override this to
     * handle their own actions.
     */
    open fun onAction(action: MainAction) {
        when (action) {
            is MainAction.OnStart -> onStart(action.activity)
            is MainAction.NavigateToPayment -> navigateTo(PaymentDestination)
            is MainAction.ShowExitDialog -> navigateTo(ExitDialogDestination)
            is MainAction.CloseExitDialog -> navigateTo(NavigateBack)
            is MainAction.LogOut -> { viewModelScope.launch {
                // Both backends are put DOWN first, then logout runs, then the login graph opens,
                // in that order within one coroutine.
                tunnelManager.setState(VpnTunnelState.DOWN, null)
                vlessConnection.vlessBackend.setState(VpnTunnelState.DOWN, null)
                useCase.logout()
                routeNavigator.navigateToRoute(LoginGraph)
            } }
            is MainAction.NavigateToProfile -> navigateTo(ProfileDestination)
            is MainAction.OnConnectButtonClick -> {
                // The connect button always uses the default country; the country only matters on
                // the AWG path.
                val code = CountryVO.DEFAULT.code
                viewModelScope.launch(Dispatchers.IO) {
                    connectResolvedProtocol(code)
                }
            }


            is MainAction.OpenTgChannel -> if (ctxUtils.isTv()) {
                // On TV this opens an in-app destination built from remote config; on other
                // devices an event is emitted for the screen to handle.
                routeNavigator.navigateToRoute(TgChannelDestination(useCase.remoteConfig.tgChannel))
            } else {
                viewModelScope.launch {
                    _events.updateEvent(Event.OpenTgChannel)
                }
            }

            is MainAction.OpenKeyBot -> if (ctxUtils.isTv()) {
                routeNavigator.navigateToRoute(TgBotDestination(useCase.remoteConfig.tgBot, ""))
            } else {
                viewModelScope.launch {
                    _events.updateEvent(Event.OpenKeyBot)
                }
            }

            else -> Unit
        }
    }

    /**
     * TOGGLE is set before connecting so the UI shows progress; on Connected the state is left to
     * the tunnel observer in init.
     */
    suspend fun connectVless() {
        _uiState.update { it.withConnectionState(ConnectionState.TOGGLE) }
        when (vlessConnection.connect()) {
            VlessConnectionResult.Connected -> Unit
            VlessConnectionResult.SubscriptionExpired -> {
                _uiState.update { it.withConnectionState(ConnectionState.DOWN) }
                navigateTo(PaymentDestination)
            }

            VlessConnectionResult.Failed -> {
                onConnectVpnFailure()
            }
        }
    }

    /**
     * Default returns the state unchanged; it runs inside the uiState update on every merged
     * tunnel emission.
     */
    open suspend fun syncVpnListToggleIfSupported(state: S): S = state

    /**
     * Resets to DOWN and emits an error toast; used by both the VLESS and AWG paths.
     */
    suspend fun onConnectVpnFailure() {
        _uiState.update { it.withConnectionState(ConnectionState.DOWN) }
        _events.updateEvent(Event.Toast(R.string.error_vpn_connection_failed))
    }

    /**
     * Any protocol other than VLESS goes to AWG. For example, with a cached purchase present, the
     * AWG path connects with OVERRIDE_SERVER and the given country code.
     */
    suspend fun connectResolvedProtocol(countryCode: String) {
        when (vpnProtocolResolver.resolve()) {
            VpnProtocol.VLESS -> connectVless()
            else -> {
                val refreshAccess = if (cashedGPaySubscription != null) {
                    LocalAccess.OVERRIDE_SERVER
                } else {
                    LocalAccess.RESPECT_SERVER
                }
                // Runs in a separate coroutine, so this method returns before the AWG connect
                // finishes; if connectAvgTunnel throws, startService is skipped and the failure
                // path runs.
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        awgUseCase.connectAvgTunnel(refreshAccess, countryCode)
                        awgUseCase.startService()
                    } catch (e: Exception) {
                        onConnectVpnFailure()
                    }
                }
            }
        }
    }

    /**
     * Launched on viewModelScope, so it can be called from IO coroutines such as connectVless.
     */
    fun navigateTo(destinations: VpnnDestinations) {
        viewModelScope.launch {
            routeNavigator.navigateToRoute(destinations)
        }
    }


    /**
     * Member functions use this property; the constructor parameter of the same name is not used
     * in them.
     */
    abstract val routeNavigator: RouteNavigator

    init {
        // Collects for the life of viewModelScope. For example, with AWG DOWN and VLESS
        // CONNECTING_PROTECTED the merged state is TOGGLE, while AWG UP gives UP whatever VLESS
        // reports.
        viewModelScope.launch {
            combine(
                tunnelManager.tunnelState,
                vlessConnection.vlessBackend.tunnelState,
            ) { tunnelState, vlessState ->
                // Either backend being UP shows UP; a VLESS start in progress shows TOGGLE.
                    when {
                        tunnelState == VpnTunnelState.UP || vlessState == VpnTunnelState.UP -> ConnectionState.UP
                        vlessState == VpnTunnelState.CONNECTING_PROTECTED -> ConnectionState.TOGGLE
                        else -> ConnectionState.DOWN
                    }
            }
                .collect {
                    // Applied to the current state (update retries if it changed meanwhile), so
                    // state set elsewhere is kept; only the connection state, such as TOGGLE from
                    // connectVless, is overwritten by the next tunnel emission.
                    _uiState.update { prev -> syncVpnListToggleIfSupported(prev.withConnectionState(it)) }
                }
        }
    }

}

/**
 * setConnectionState of a state type, typed back to that type.
 */
@Suppress("UNCHECKED_CAST")
fun <S : BaseMainState> S.withConnectionState(state: ConnectionState): S = setConnectionState(state) as S
