/*
 * Backs the VPNeko profile screen. On creation it either marks the user as a guest or loads the
 * account in the background, then publishes the outcome as one immutable screen state through
 * uiState. The screen sends user actions to onAction. That can toggle the logout dialog, send a
 * one-off Telegram event on events, or log out by stopping the tunnel, clearing login data and
 * routing to login.
 */
package online.calsarex.client.android.profile.vpneko

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.main.domain.MainUseCase
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.profile.Logout
import online.calsarex.client.android.profile.ProfileAction
import online.calsarex.client.android.profile.`ProfileNavCommand$NavigateToLogin`
import online.calsarex.client.android.profile.ProfileNavigator
import online.calsarex.client.android.profile.vpneko.VPNekoProfileScreenState.ProfileMenuItem
import online.calsarex.client.android.profile.vpneko.VPNekoProfileScreenState.VPNekoSubscriptionStatus
import online.calsarex.client.android.tunnel.TunnelManager
import online.calsarex.client.android.util.ContextUtils
import online.calsarex.client.android.util.updateEvent
import vpn.core.tunnel.VpnTunnelState

class VPNekoProfileVM(
    private val routeNavigator: ProfileNavigator,
    private val tunnelManager: TunnelManager,
    private val mainUseCase: MainUseCase,
    private val guestRoleUseCase: GuestRoleUseCase,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val contextUtils: ContextUtils
) : ViewModel() {

    /**
     * Placeholder until init finishes: user info hidden, trial status, zero days left and all
     * three menu items, including logout.
     */
    private val _uiState = MutableStateFlow(
        VPNekoProfileScreenState(
            showUserInfo = false,
            email = "",
            subscriptionStatus = VPNekoSubscriptionStatus.TRIAL,
            leftDays = 0,
            subscriptionValidDate = "",
            isLoading = false,
            menuItems = listOf(
                ProfileMenuItem.SETTINGS,
                ProfileMenuItem.HELP,
                ProfileMenuItem.LOGOUT
            ),
            showLogoutDialog = false
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * Created with no replay or buffer, so an event emitted while nothing collects is not kept for
     * a later collector.
     */
    private val _events = MutableSharedFlow<Event>()
    val events = _events.asSharedFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            _uiState.update { it.copy(isLoading = true) }

            // Guests skip the account request: they get the guest status and a menu without
            // logout, and showUserInfo stays false.
            if (guestRoleUseCase.repo.isGuestMode()) {
                _uiState.update {
                    it.copy(
                        subscriptionStatus = VPNekoSubscriptionStatus.GUEST,
                        isLoading = false,
                        menuItems = listOf(ProfileMenuItem.SETTINGS, ProfileMenuItem.HELP)
                    )
                }
                return@launch
            }

            // Error and Failure end the same way: loading stops and user info stays hidden, while
            // the placeholder email, status and days are left as they were.
            when (val result = mainUseCase.getAccountInfo()) {
                is NetworkResult.Success -> {
                    val data = result.data!!
                    val secondsLeft = data.paidUntil - (System.currentTimeMillis() / 1000)
                    // toDays truncates and the +1 counts a started day as whole, so 90,000 s (25
                    // hours) gives 1 + 1 = 2 and one hour gives 0 + 1 = 1.
                    val daysLeft = TimeUnit.SECONDS.toDays(secondsLeft).toInt() + 1

                    // A missing date leaves the field empty instead of failing, and the time is
                    // printed at the offset carried in the string.
                    val paidUntilDate = data.paidUntilDate?.let { isoDateStr ->
                        OffsetDateTime.parse(isoDateStr)
                            .format(DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", Locale.getDefault()))
                    } ?: ""

                    // Account statuses in declaration order: trial, paid, expired; anything else is a guest
                    val status = when (data.status.ordinal) {
                        0 -> VPNekoSubscriptionStatus.TRIAL
                        1 -> VPNekoSubscriptionStatus.PREMIUM
                        2 -> VPNekoSubscriptionStatus.EXPIRED
                        else -> VPNekoSubscriptionStatus.GUEST
                    }

                    // Only this branch sets showUserInfo to true; the menu keeps its initial three
                    // items.
                    _uiState.update {
                        it.copy(
                            showUserInfo = true,
                            email = data.email,
                            subscriptionStatus = status,
                            leftDays = daysLeft,
                            subscriptionValidDate = paidUntilDate,
                            isLoading = false
                        )
                    }
                }
                is NetworkResult.Error -> _uiState.update { it.copy(showUserInfo = false, isLoading = false) }
                is NetworkResult.Failure -> _uiState.update { it.copy(showUserInfo = false, isLoading = false) }
            }
        }
    }

    private suspend fun logout() {
        // The tunnel goes down first, then stored login data is cleared, and the login route is
        // sent last.
        tunnelManager.setState(VpnTunnelState.DOWN, null)
        mainUseCase.repo.clearLoginData()
        routeNavigator.sendNavigationCommand(`ProfileNavCommand$NavigateToLogin`.INSTANCE)
    }

    private suspend fun openTgChannel() {
        // Sent on events rather than uiState, as a one-off signal for the screen to act on.
        _events.updateEvent(Event.OpenTgChannel)
    }

    private fun showWarning() {
        _uiState.update { it.copy(showLogoutDialog = true) }
    }

    private fun hideWarning() {
        _uiState.update { it.copy(showLogoutDialog = false) }
    }

    /** The profile screen's actions: the logout menu item asks first, the dialog logs out or closes. */
    fun onAction(action: ProfileAction) {
        when (action) {
            is ProfileAction.OnCommonProfileMenuItemClick -> if (action.item == Logout) showWarning()
            ProfileAction.LogoutDialogSkipped -> hideWarning()
            // logout suspends, so it runs in viewModelScope and is cancelled along with the view
            // model.
            ProfileAction.LogoutConfirmed -> viewModelScope.launch { logout() }
            ProfileAction.OpenTelegram -> viewModelScope.launch { openTgChannel() }
            else -> Unit
        }
    }

    /**
     * Passes any command straight to the profile navigator.
     */
    fun navigate(command: NavCommand) {
        viewModelScope.launch {
            routeNavigator.sendNavigationCommand(command)
        }
    }
}
