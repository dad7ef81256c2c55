/*
 * Drives the main screen on top of BaseMainViewModel: it loads the account, turns it into a
 * subscription status (premium, trial, guest, expired or empty), and maps that status into the
 * bottom bar and connect button in _uiState. onStart runs three steps in order: account load,
 * guest allowance setup for guests, then at most one startup banner navigation. The status, the
 * mirrored tunnel state and the connect flag are shared mutable fields. Every change to status or
 * tunnel state goes through restartTimersIfNeeded, which keeps one redraw loop and, for a
 * connected guest with time left, one per-second save loop. Guest free time is a daily allowance
 * from remote config, stored in the guest repository along with its day.
 */
package online.calsarex.client.android.main.peremen

import androidx.lifecycle.viewModelScope
import awg.feature.payment.presentation.PayFeatureDelegate
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.VpnProtocolResolver
import online.calsarex.client.android.main.AwgUseCase
import online.calsarex.client.android.main.domain.MainUseCase
import online.calsarex.client.android.main.domain.Status
import online.calsarex.client.android.main.navigation.MainDailyLimitDestination
import online.calsarex.client.android.main.navigation.MainPremiumAdDestination
import online.calsarex.client.android.main.navigation.MainPremiumAppliedNotificationDestination
import online.calsarex.client.android.main.navigation.MainSubscriptionExpiredDestination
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
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState
import vpn.util.formatMillisToMMss

/**
 * Every constructor dependency except payDelegate is passed to BaseMainViewModel; routeNavigator
 * is re-declared as an override property, and payDelegate stays a public property.
 */
class PeremenMainViewModel(
    override val routeNavigator: RouteNavigator,
    useCase: MainUseCase,
    guestRoleUseCase: GuestRoleUseCase,
    tunnelManager: VpnTunnelManager,
    ctxUtils: ContextUtils,
    repository: RemoteConfigRepository,
    val payDelegate: PayFeatureDelegate,
    coordinator: VlessConnectionCoordinator,
    resolver: VpnProtocolResolver,
    auc: AwgUseCase
) : BaseMainViewModel<PeremenMainScreenState>(
    routeNavigator,
    useCase,
    guestRoleUseCase,
    tunnelManager,
    ctxUtils,
    repository,
    coordinator,
    resolver,
    auc
) {

    /**
     * Redraw loop for the bottom bar; replaced on every restartTimersIfNeeded call and null when
     * the current status needs no periodic redraw.
     */
    private var bottomBarTimerJob: Job? = null
    /**
     * Loop that writes the guest's remaining milliseconds once a second; it exists only while a
     * guest with time left is connected.
     */
    private var saveRemainMillisJob: Job? = null
    /**
     * Mirror of tunnelManager.tunnelState written by the init collector, so the timer decisions
     * can read it without suspending.
     */
    private var currentTunnelState: VpnTunnelState = VpnTunnelState.DOWN
    /**
     * Until loadUserData replaces it, this status falls into the else branch of
     * updateUiStateFromStatus and keeps the bottom bar hidden.
     */
    private var currentSubscriptionStatus: PeremenSubscriptionStatus = `PeremenSubscriptionStatus$Empty`.INSTANCE
    /**
     * False until an account loads, then false only for BLOCKED accounts; it decides the connect
     * button for every non-guest status.
     */
    private var accountConnectEnabled: Boolean = false

    init {
        _uiState.update {
            it.copy(appVersionLabel = "")
        }

        // Timers depend on whether the tunnel is up
        viewModelScope.launch {
            this@PeremenMainViewModel.tunnelManager.tunnelState.collect { state ->
                currentTunnelState = state
                // The state is stored first because restartTimersIfNeeded reads
                // currentTunnelState, so connecting or disconnecting starts or stops the guest
                // loops.
                restartTimersIfNeeded()
            }
        }
    }

    /**
     * The connect button starts disabled and the bottom bar hidden until a status is computed.
     */
    override fun initialState(): PeremenMainScreenState {
        return PeremenMainScreenState(
            connectionState = ConnectionState.DOWN,
            appVersionLabel = "",
            bottomBar = `PeremenSubscriptionStatus$Empty`.`INSTANCE$1`,
            segmentList = emptyList<Any>(),
            selectedIndex = 0,
            isConnectButtonEnabled = false
        )
    }

    override fun onStart(activity: SingleActivity) {
        // The steps run sequentially, so the guest check below sees the status that loadUserData
        // has just set.
        viewModelScope.launch(Dispatchers.IO) {
            loadUserData()
            // loadUserData records a guest with 0 ms; setupGuestFreeTime replaces that with the
            // day's stored allowance.
            if (currentSubscriptionStatus is `PeremenSubscriptionStatus$Guest`) {
                setupGuestFreeTime()
            }
            navigateIfStartupBannerNeeded()
        }
    }

    override fun onCleared() {
        bottomBarTimerJob?.cancel()
        saveRemainMillisJob?.cancel()
    }

    /**
     * On success, this derives the status and connect flag from the account, redraws and
     * reschedules loops. On Error, it may navigate away. On Failure, the previous state is kept.
     */
    private suspend fun loadUserData() {
        when (val result = useCase.getAccountInfo()) {
            is NetworkResult.Success -> {
                val data = result.data ?: return
                val currentTime = System.currentTimeMillis() / 1000L
                // Seconds until paidUntil become whole days plus one: 90,000 s gives 1 + 1 = 2.
                // Integer division truncates toward zero, so -100 s gives 0 + 1 = 1, which the
                // next line forces to -1. Any past date therefore yields a negative daysFree.
                val timeLeft = data.paidUntil - currentTime
                var daysFree = (timeLeft / 86400L).toInt() + 1
                if (timeLeft < 0 && daysFree > -1) daysFree = -1
                accountConnectEnabled = data.status != Status.BLOCKED
                // PAID and TRIAL map by status alone, whatever the date; any other status is
                // Expired when paidUntil has passed, else Guest.
                currentSubscriptionStatus = if (data.status == Status.PAID) {
                    `PeremenSubscriptionStatus$Premium`(data.paidUntil)
                } else if (data.status == Status.TRIAL) {
                    `PeremenSubscriptionStatus$Trial`(data.paidUntil)
                } else if (daysFree < 0) {
                    `PeremenSubscriptionStatus$Expired`.INSTANCE
                } else {
                    `PeremenSubscriptionStatus$Guest`(0)
                }
                updateUiStateFromStatus()
                restartTimersIfNeeded()
                // Besides disabling the button, a blocked account has its tunnel forced down.
                if (!accountConnectEnabled) {
                    tunnelManager.setState(VpnTunnelState.DOWN, null)
                }
            }

            is NetworkResult.Error -> {
                val reason = result.reason
                val message = result.message
                // Only a forced update or an already-bound key changes the route; other error
                // reasons leave the screen as it is.
                when (reason) {
                    ErrorReason.FORCE_UPDATE_REQUIRED -> routeNavigator.navigateToRoute(AppUpdateDestination(message ?: ""))
                    ErrorReason.KEY_ALREADY_BOUND -> routeNavigator.navigateToRoute(KeyRebindGraph)
                    else -> {}
                }
            }

            is NetworkResult.Failure -> {}
        }
    }

    private suspend fun navigateIfStartupBannerNeeded(): Boolean {
        // Conditions are checked in this order and the first true one wins, so at most one banner
        // is opened per start.
        return when {
            useCase.shouldShowPremiumAppliedNotification() -> {
                routeNavigator.navigateToRoute(MainPremiumAppliedNotificationDestination)
                true
            }

            useCase.shouldShowPremiumAd() -> {
                routeNavigator.navigateToRoute(MainPremiumAdDestination)
                true
            }

            useCase.shouldShowPremiumExpiredNotification() -> {
                routeNavigator.navigateToRoute(MainSubscriptionExpiredDestination)
                true
            }

            useCase.shouldShowDailyLimitNotification() -> {
                routeNavigator.navigateToRoute(MainDailyLimitDestination)
                true
            }

            else -> false
        }
    }

    private suspend fun saveRemainMillisIfGuest() {
        if (currentSubscriptionStatus is `PeremenSubscriptionStatus$Guest`) {
            // Negative remainders are stored as 0.
            val remainingMillis = (currentSubscriptionStatus as `PeremenSubscriptionStatus$Guest`).availableFreeMillis.coerceAtLeast(0L)
            guestRoleUseCase.repo.saveGuestFreeMillis(remainingMillis)
        }
    }

    /**
     * Guest mode is set before the allowance is read, then the new status is drawn, loops are
     * rescheduled, and a connected guest with nothing left is disconnected.
     */
    private suspend fun setupGuestFreeTime() {
        guestRoleUseCase.setGuestMode(true)
        val remainingMillis = loadRemainingGuestMillis()
        currentSubscriptionStatus = `PeremenSubscriptionStatus$Guest`(remainingMillis)
        updateUiStateFromStatus()
        restartTimersIfNeeded()
        stopTunnelWhenGuestTimeExhausted(remainingMillis)
    }

    suspend fun loadRemainingGuestMillis(): Long {
        // The remote value is in minutes: 30 becomes 1,800,000 ms.
        val freeMillis = remoteConfig
            .remoteConfig
            .getLong("free_time_minutes") * 60_000L
        val currentDayEpoch = LocalDate.now(ZoneId.systemDefault()).toEpochDay()
        val savedDayEpoch = guestRoleUseCase.repo.getGuestFreeEpochDay()
        // On the first call of a new local day, the stored day and a full allowance are written,
        // so unused or exhausted time does not carry over.
        if (savedDayEpoch != currentDayEpoch) {
            guestRoleUseCase.repo.saveGuestFreeEpochDay(currentDayEpoch)
            guestRoleUseCase.repo.saveGuestFreeMillis(freeMillis)
            return freeMillis
        }
        // The stored value is clamped to 0..allowance, so a lowered remote allowance also caps
        // time saved earlier that day.
        val saved = guestRoleUseCase.repo.getGuestFreeMillis(
            guestRoleUseCase.remoteConfig.remoteConfig.getLong("free_time_minutes") * 60_000L
        ).coerceIn(0L, freeMillis)
        // While disconnected, no time is deducted.
        if (tunnelManager.tunnelState.value != VpnTunnelState.UP) return saved
        val updatedAt = guestRoleUseCase.repo.getGuestFreeMillisUpdatedAt()
        if (updatedAt <= 0L) return saved
        // Time since the repository's last-update timestamp is subtracted: 600,000 ms saved 45 s
        // ago gives 555,000 ms. The result is written back only when it differs; a clock set
        // backwards counts as 0 elapsed.
        val elapsed = (System.currentTimeMillis() - updatedAt).coerceAtLeast(0L)
        val calculated = (saved - elapsed).coerceIn(0L, freeMillis)
        if (calculated != saved) guestRoleUseCase.repo.saveGuestFreeMillis(calculated)
        return calculated
    }

    /**
     * Called from the tunnel collector and from IO coroutines, so it is synchronized to keep the
     * two job fields from being replaced concurrently.
     */
    @Synchronized
    fun restartTimersIfNeeded() {
        bottomBarTimerJob?.cancel()

        // A connected guest with time left redraws every second; trial and premium redraw every
        // minute, since their labels change in minutes or days; every other case has no loop.
        val delayMillis = when {
            currentSubscriptionStatus is `PeremenSubscriptionStatus$Guest` && currentTunnelState == VpnTunnelState.UP && (currentSubscriptionStatus as `PeremenSubscriptionStatus$Guest`).availableFreeMillis > 0L -> 1_000L
            currentSubscriptionStatus is `PeremenSubscriptionStatus$Trial` || currentSubscriptionStatus is `PeremenSubscriptionStatus$Premium` -> 60_000L
            else -> null
        }

        // The old loop was cancelled first, so at most one redraw loop runs.
        bottomBarTimerJob = delayMillis?.let { timerInterval: Long ->
            viewModelScope.launch(Dispatchers.IO) {
                while (true) {
                    updateUiStateFromStatus()
                    delay(timerInterval)
                }
            }
        }

        saveRemainMillisJob?.cancel()

        // Uses the same condition as the one-second redraw case, so saving stops as soon as the
        // guest disconnects or has no time left.
        saveRemainMillisJob = if (
            currentSubscriptionStatus is `PeremenSubscriptionStatus$Guest` &&
            currentTunnelState == VpnTunnelState.UP &&
            (currentSubscriptionStatus as `PeremenSubscriptionStatus$Guest`).availableFreeMillis > 0L
        ) {
            viewModelScope.launch(Dispatchers.IO) {
                while (true) {
                    saveRemainMillisIfGuest()
                    delay(1_000L)
                }
            }
        } else {
            null
        }
    }

    /**
     * Acts only when the time is used up and the tunnel is UP: it stores 0 and brings the tunnel
     * down.
     */
    suspend fun stopTunnelWhenGuestTimeExhausted(remainingMillis: Long) {
        if (remainingMillis <= 0L && tunnelManager.tunnelState.value == VpnTunnelState.UP) {
            guestRoleUseCase.repo.saveGuestFreeMillis(0L)
            tunnelManager.setState(VpnTunnelState.DOWN, null)
        }
    }

    /**
     * A saved protocol index beyond the current list is reset to 0 and persisted: index 3 with two
     * protocols (lastIndex 1) becomes 0. An empty list has lastIndex -1, so it also resets to 0.
     */
    override suspend fun syncVpnListToggleIfSupported(state: PeremenMainScreenState): PeremenMainScreenState {
        val availableProtocols = useCase.getVpnList()
        var selectedIndex = useCase.repo.getSelectedProxyTypeIndex()
        if (selectedIndex > availableProtocols.lastIndex) {
            useCase.repo.saveSelectedProxyType(0)
            selectedIndex = 0
        }
        return state.copy(
            segmentList = availableProtocols,
            selectedIndex = selectedIndex,
        )
    }

    fun updateUiStateFromStatus() {
        // Reads the status once so that all branches and the button flag use the same snapshot.
        val status = currentSubscriptionStatus
        val now = System.currentTimeMillis()
        val getPluralString = { resId: Int, value: Int -> ctxUtils.getPluralWithNewContext(resId, value) }
        val formatMillis: (Long) -> String = ::formatMillisToMMss

        val bottomBarUiState = when (status) {
            is `PeremenSubscriptionStatus$Guest` -> {
                // With no time left, the bar shows only the limit label and no value.
                if (status.availableFreeMillis <= 0L) {
                    PeremenMainScreenState.BottomBarUiState.Timer(
                        title = ctxUtils.getStringWithNewContext(R.string.peremen_main_screen_timer_limit_label),
                        value = null,
                        isUrgent = false,
                        mode = PeremenMainScreenState.BottomBarUiState.Mode.GUEST,
                    )
                } else {
                    // The remaining time is shown as MM:ss and marked urgent below ten minutes.
                    PeremenMainScreenState.BottomBarUiState.Timer(
                        title = ctxUtils.getStringWithNewContext(R.string.peremen_main_screen_timer_label),
                        value = formatMillis(status.availableFreeMillis),
                        isUrgent = status.availableFreeMillis < 10 * 60_000L,
                        mode = PeremenMainScreenState.BottomBarUiState.Mode.GUEST,
                    )
                }
            }

            // The bottom bar's Hidden and Expired states are the INSTANCE$1 and INSTANCE$2 objects of
            // PeremenSubscriptionStatus$Empty, whose own INSTANCE is the Empty status (the else branch).
            is `PeremenSubscriptionStatus$Expired` -> `PeremenSubscriptionStatus$Empty`.`INSTANCE$2`

            is `PeremenSubscriptionStatus$Premium` -> {
                // Uses the same day count as loadUserData: 3.5 days left gives 3 + 1 = 4, shown
                // and urgent. Eight or more days hides the bar, and a passed date is coerced to 0
                // days.
                val currentTime = now / 1000L
                val timeLeft = status.paidUntilSeconds - currentTime
                var daysFree = (timeLeft / 86400L).toInt() + 1
                if (timeLeft < 0 && daysFree > -1) daysFree = -1
                if (daysFree < 8) {
                    val freeDays = daysFree.coerceAtLeast(0)
                    val subscriptionTitle = getPluralString(R.plurals.peremen_left_days_label_1, freeDays)
                    val subscriptionDays = getPluralString(R.plurals.peremen_left_days_label_2, freeDays)

                    PeremenMainScreenState.BottomBarUiState.Timer(
                        title = subscriptionTitle,
                        value = subscriptionDays,
                        isUrgent = true,
                        mode = PeremenMainScreenState.BottomBarUiState.Mode.PREMIUM,
                    )
                } else {
                    `PeremenSubscriptionStatus$Empty`.`INSTANCE$1`
                }
            }

            is `PeremenSubscriptionStatus$Trial` -> {
                // paidUntilSeconds is converted to milliseconds; only the last 24 hours before
                // expiry show a countdown, and an expired or far-off trial hides the bar.
                val trialExpiry = status.paidUntilSeconds * 1000L
                val remainingMillis = (trialExpiry - now).coerceAtLeast(0L)
                if (remainingMillis in 1L..24 * 60 * 60 * 1000L) {
                    val title = ctxUtils.getStringWithNewContext(R.string.peremen_left_time_title)
                    val value = when {
                        remainingMillis < 60L * 60 * 1000L -> {
                            // Minutes round up: 30 min 1 ms gives (1,800,001 + 59,999) / 60,000 =
                            // 31.
                            val minutes = ((remainingMillis + 59_999L) / 60_000L).toInt()
                            getPluralString(R.plurals.peremen_trial_left_minutes_label, minutes)
                        }
                        else -> {
                            // Hours round up: 90 minutes gives (5,400,000 + 3,599,999) / 3,600,000
                            // = 2. The countdown turns urgent at 20 minutes or less.
                            val hours = ((remainingMillis + 3_599_999L) / 3_600_000L).toInt()
                            getPluralString(R.plurals.peremen_trial_left_hours_label, hours)
                        }
                    }
                    PeremenMainScreenState.BottomBarUiState.Timer(
                        title = title,
                        value = value,
                        isUrgent = remainingMillis <= 20 * 60 * 1000L,
                        mode = PeremenMainScreenState.BottomBarUiState.Mode.TRIAL,
                    )
                } else {
                    `PeremenSubscriptionStatus$Empty`.`INSTANCE$1`
                }
            }

            else -> `PeremenSubscriptionStatus$Empty`.`INSTANCE$1`
        }

        // Guests can connect only while time is left; every other status follows
        // accountConnectEnabled.
        _uiState.update {
            it.copy(
                bottomBar = bottomBarUiState,
                isConnectButtonEnabled = if (status is `PeremenSubscriptionStatus$Guest`) {
                    status.availableFreeMillis > 0L
                } else {
                    accountConnectEnabled
                }
            )
        }
    }
}
