/*
 * Drives this variant's main screen: it seeds a VPNekoMainScreenState from initialState, then
 * fills the subscription fields from the account info fetched through the inherited useCase.
 * Loading runs once from init and again on each onStart call, on the IO dispatcher. Every result
 * is merged into the inherited _uiState with update and copy, so fields it does not set keep their
 * values. Error results either leave the state unchanged or route away via routeNavigator. A
 * blocked account also sets tunnelManager to DOWN. All constructor parameters except payDelegate
 * are passed through to BaseMainViewModel.
 */
package online.calsarex.client.android.main.vpneko

import androidx.lifecycle.viewModelScope

import awg.feature.payment.presentation.PayFeatureDelegate

import com.yandex.mobile.ads.rewarded.RewardedAdLoader

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.Objects

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.VpnProtocolResolver
import online.calsarex.client.android.main.AwgUseCase
import online.calsarex.client.android.main.domain.AccountInfoModel
import online.calsarex.client.android.main.domain.MainUseCase
import online.calsarex.client.android.main.domain.Status
import online.calsarex.client.android.main.presentation.base.BaseMainState
import online.calsarex.client.android.main.presentation.base.BaseMainViewModel
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.navigation.AppUpdateDestination
import online.calsarex.client.android.navigation.KeyRebindGraph
import online.calsarex.client.android.navigation.RouteNavigator
import online.calsarex.client.android.network.ErrorReason
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.tunnel.VlessConnectionCoordinator
import online.calsarex.client.android.util.ContextUtils

import org.koin.java.KoinJavaComponent

import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState

class VPNekoMainViewModel(
    override val routeNavigator: RouteNavigator,
    muc: MainUseCase,
    gruc: GuestRoleUseCase,
    manager: VpnTunnelManager,
    utils: ContextUtils,
    repository: RemoteConfigRepository,
    val payDelegate: PayFeatureDelegate,
    coordinator: VlessConnectionCoordinator,
    resolver: VpnProtocolResolver,
    awgUseCase: AwgUseCase,
) : BaseMainViewModel<VPNekoMainScreenState>(
    routeNavigator,
    muc,
    gruc,
    manager,
    utils,
    repository,
    coordinator,
    resolver,
    awgUseCase
) {
    /**
     * Placeholder values hold until loadUserData succeeds: the connect button is disabled, status
     * is guest and no subscription data is shown. The unnamed trailing arguments follow the
     * constructor's parameter order.
     */
    override fun initialState(): VPNekoMainScreenState {
        return VPNekoMainScreenState(
            connectionState = ConnectionState.DOWN,
            appVersionLabel = "",
            isConnectButtonEnabled = false,
            subscriptionDataLoaded = false,
            subscriptionDaysLeft = 0,
            subscriptionExpireDateLabel = "",
            subscriptionStatus = VPNekoMainScreenState.SubscriptionStatus.GUEST,
            showAdsBottomBar = false,
            "",
            false,
            null,
            false,
            "",
            "",
            "",
        )
    }

    init {
        repository.remoteConfig.getString("yandex_ad_identifier")
        val loader: Lazy<RewardedAdLoader> = KoinJavaComponent.inject(RewardedAdLoader::class.java)
        // The cast assumes the base class's _uiState holds this screen's state type, and throws
        // ClassCastException otherwise. isLoading is cleared before any account data arrives.
        _uiState.update {
            (it as VPNekoMainScreenState).copy(
                isLoading = false,
            )
        }
        viewModelScope.launch {
            loadUserData()
        }
    }

    private suspend fun loadUserData() {
        // NETWORK_IO, REQUEST_ERROR, any other reason and Failure all leave the current state as
        // it is, so earlier values stay on screen.
        when (val result = useCase.getAccountInfo()) {
            is NetworkResult.Error -> {
                val reason = result.reason
                val msg = result.message
                when (reason) {
                    ErrorReason.NETWORK_IO, ErrorReason.REQUEST_ERROR -> {}
                    ErrorReason.UNAUTHORIZED -> routeNavigator.navigateToRoute(KeyRebindGraph)
                    ErrorReason.BLOCKED -> {
                        // Objects.requireNonNull throws NullPointerException if a BLOCKED error
                        // carries no message, so navigating in this case needs one.
                        routeNavigator.navigateToRoute(
                            AppUpdateDestination(
                                Objects.requireNonNull(msg)!!
                            )
                        )
                    }

                    else -> {}
                }
            }

            is NetworkResult.Success -> {
                // A success with null data returns without touching the state or the tunnel.
                val accountInfo: AccountInfoModel = result.data ?: return
                // Example: 90000 s remaining gives 90000/86400 = 1, plus 1 = 2. Long division
                // truncates toward zero, so 90000 s past gives -1 + 1 = 0, and daysLeft is
                // negative only from 172800 s past onward. paidUntilDate must be an ISO-8601
                // date-time with an offset, or OffsetDateTime.parse throws. The label uses the
                // device locale.
                _uiState.update {
                    // whole days until paidUntil (epoch seconds), counting the current day
                    val daysLeft = ((accountInfo.paidUntil - System.currentTimeMillis() / 1000) / 86400).toInt() + 1
                    (it as VPNekoMainScreenState).copy(
                        isConnectButtonEnabled = accountInfo.status != Status.BLOCKED,
                        subscriptionDataLoaded = true,
                        subscriptionDaysLeft = daysLeft,
                        subscriptionExpireDateLabel = if (accountInfo.paidUntilDate == null) ""
                        else OffsetDateTime.parse(accountInfo.paidUntilDate).format(
                            DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", Locale.getDefault())
                        ),
                        subscriptionStatus = if (daysLeft < 0 || accountInfo.status == Status.BLOCKED)
                            VPNekoMainScreenState.SubscriptionStatus.EXPIRED
                        else when (accountInfo.status) {
                            // This branch is reached only when daysLeft is non-negative and the
                            // status is not BLOCKED, because either condition yields EXPIRED
                            // first.
                            Status.PAID -> {
                                VPNekoMainScreenState.SubscriptionStatus.PREMIUM
                            }

                            Status.TRIAL -> {
                                VPNekoMainScreenState.SubscriptionStatus.TRIAL
                            }

                            else -> {
                                VPNekoMainScreenState.SubscriptionStatus.GUEST
                            }
                        },
                    )
                }
                // A blocked account forces the tunnel DOWN.
                if (accountInfo.status == Status.BLOCKED) tunnelManager.setState(
                    VpnTunnelState.DOWN,
                    null
                )
            }

            is NetworkResult.Failure -> {}
        }
    }

    override fun onStart(activity: SingleActivity) {
        // This runs on every start, so the first start repeats the load that init began. update
        // applies each write to _uiState atomically.
        viewModelScope.launch(Dispatchers.IO) {
            loadUserData()
        }
    }
}
