/*
 * Runs a quick-login screen by fetching a login code, showing it with a countdown, polling the
 * server until the code is confirmed, then saving the account and navigating to the main screen.
 * The countdown timer writes the counter in `uiState`, and `startPolling` reads that counter to
 * decide when to stop, so the two share state. Up to five codes are tried in turn, and a failed
 * fetch stops the flow with an error. User actions can check a code once, navigate elsewhere or
 * open the channel.
 */
package online.calsarex.client.android.login

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import awg.share.data_store.models.LoginInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import online.calsarex.client.android.R
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.auth.AuthAccountMapper
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.util.ContextUtils

class QuickLoginViewModel(
    val routeNavigator: LoginNavigator,
    private val useCase: QuickLoginUseCase,
    private val ctxUtils: ContextUtils,
) :
    ViewModel() {
    /**
     * A counter of -1 means no live code; startPolling polls only while the counter is above zero.
     */
    private val _uiState = MutableStateFlow(QuickLoginState("", "", -1))
    val uiState = _uiState.asStateFlow()
    private val _events = MutableStateFlow<Event>(Event.None)
    val events = _events.asStateFlow()
    /**
     * At most one timer is live: each new code cancels the previous timer before starting its own.
     */
    private var timer: CountDownTimer? = null

    init {
        // The URL is set synchronously, before the first code request starts in the coroutine.
        _uiState.update { it.copy(quickLoginUrl = useCase.getQuickLoginUrl()) }
        viewModelScope.launch {
            refreshLoginCode()
        }
    }

    fun openTgChannel() {
        viewModelScope.launch {
            _events.update { Event.OpenTgChannel }
        }
    }

    private suspend fun refreshLoginCode() {
        // When a code expires unconfirmed, the loop fetches a fresh code, up to five in total.
        val maxCodeRefreshAttempts = 5
        var code: LoginInfo? = null

        for (i in 0..<maxCodeRefreshAttempts) {
            _uiState.apply {
                // Resetting to -1 shows that no code is live while a new one is fetched.
                update { it.copy(counter = -1) }
            }

            val res = useCase.createQuickLogin().also {
                if (it == null) {
                    _uiState.update { st ->
                        st.copy(
                            code = ctxUtils.ctx.getString(
                                R.string.error_generic
                            )
                        )
                    }
                    _events.update {
                        Event.Toast(
                            R.string.error_failed_get_login_code
                        )
                    }
                    // A failed fetch ends all attempts at once, so nothing is saved and there is
                    // no navigation.
                    return

                } else {
                    _uiState.update { st -> st.copy(code = it.code) }
                    timer?.cancel()
                    timer = countdown(it.timeLeftMs)
                    timer?.start()
                    // The wait gives the new timer time to tick the counter above zero; without
                    // it, polling could read -1 and return null at once.
                    delay(5000)
                    code = startPolling()

                    if (code != null)
                        break
                }
            }
        }

        // If all five codes expire unconfirmed, `code` stays null and the user stays on this
        // screen.
        code?.let {
            val account = it.let(AuthAccountMapper::mapToAccount)
            useCase.saveAccount(account)
            routeNavigator.sendNavigationCommand(LoginNavCommand.NavToMain)
        }
    }


    /**
     * Counts the code's validity down in whole seconds; at the end the counter is 0 (expired),
     * which also ends polling.
     */
    private fun countdown(timeLeftMs: Long): CountDownTimer = object : CountDownTimer(timeLeftMs, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 59,400 ms left shows as 59.
            _uiState.update { it.copy(counter = (millisUntilFinished / 1000).toInt()) }
        }

        override fun onFinish() {
            _uiState.update { it.copy(counter = 0) }
        }
    }

    fun onAction(action: QuickLoginAction) {
        when (action) {
            // One check right away: a confirmed code logs in, an unconfirmed one says so.
            is QuickLoginAction.CheckStatus -> viewModelScope.launch {
                val res = useCase.checkQuickLogin(action.code)
                val info = (res as? NetworkResult.Success)?.data
                if (info != null) {
                    useCase.saveAccount(AuthAccountMapper.mapToAccount(info))
                    routeNavigator.sendNavigationCommand(LoginNavCommand.NavToMain)
                } else {
                    _events.update { Event.Toast(R.string.error_invalid_code) }
                }
            }
            QuickLoginAction.NavToEmail -> routeNavigator.sendNavigationCommand(LoginNavCommand.NavToEmail)
            QuickLoginAction.OpenSupportFeature -> routeNavigator.sendNavigationCommand(NavCommand.NavigateToSupportFaqScreen)
            QuickLoginAction.OpenTgChannel -> openTgChannel()
        }
    }

    // Polls the login status every 5 seconds while the code is still valid
    suspend fun startPolling(): LoginInfo? {
        // The counter is -1 before the timer ticks and 0 after it finishes, so either value ends
        // polling.
        while (_uiState.value.counter > 0) {
            // The code is read from state on every pass, so it always checks the code currently
            // shown.
            val res = useCase.checkQuickLogin(_uiState.value.code)
            if (res is NetworkResult.Success) {
                // A success that carries null data is treated like a failure, and polling
                // continues.
                res.data?.let {
                    return it
                }
            }
            delay(5000)
        }

        return null
    }

    override fun onCleared() {
        // Cancelling stops ticks that would otherwise keep updating the state after the ViewModel
        // is cleared.
        timer?.cancel()
        super.onCleared()
    }

}
