/*
 * Holds the code-entry screen state in a StateFlow and runs a resend countdown. Construction
 * starts a five-minute CountDownTimer whose ticks write the remaining seconds into that state.
 * onCleared cancels the timer so it stops writing once the ViewModel is gone. One-off events go
 * through a separate StateFlow that starts at Event.None.
 */
package online.calsarex.client.android.login.vpneko

import android.os.CountDownTimer

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.LoginFlowType
import online.calsarex.client.android.login.LoginNavigator
import online.calsarex.client.android.login.SendCodeUseCase
import online.calsarex.client.android.login.SendEmailUseCase

class VPNekoEnterCodeVM(
    private val routeNavigator: LoginNavigator,
    private val useCase: SendCodeUseCase,
    private val getOtpCodeUseCase: SendEmailUseCase,
) : ViewModel() {

    private val _uiState = MutableStateFlow(
        VPNekoEnterCodeState(
            code = "",
            email = "",
            loading = false,
            resendCodeTimer = 0,
            codeError = null,
            appVersionLabel = "",
            loginFlowType = LoginFlowType.Main,
        )
    )
    val uiState = _uiState.asStateFlow()

    private val _events = MutableStateFlow<Event>(Event.None)
    val events = _events.asStateFlow()

    /**
     * Five minutes in milliseconds: 5 * 60 * 1000 = 300000.
     */
    private val resendCodeTimeout = 5 * 60 * 1000L
    private var countdownTimer: CountDownTimer? = null

    private val codeValidLength = 2

    init {
        // Start initial countdown
        with(countdownTimer) {
            // Cancels any timer already held before replacing it, so only one countdown writes to
            // the state.
            this?.cancel()
            countdownTimer = startTimer(resendCodeTimeout)
        }

        _uiState.update {
            it.copy(appVersionLabel = "v1.9.3.114")
        }
    }

    /**
     * Ticks every 1000 ms, and start() runs before returning, so the caller gets a timer that is
     * already running.
     */
    private fun startTimer(millis: Long) = object : CountDownTimer(millis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 299500 ms left shows as 299 seconds.
            _uiState.update { it.copy(resendCodeTimer = (millisUntilFinished / 1000).toInt()) }
        }

        override fun onFinish() {
            // Ticks can stop above zero, so the finish callback sets zero itself.
            _uiState.update { it.copy(resendCodeTimer = 0) }
        }
    }.start()

    override fun onCleared() {
        countdownTimer?.cancel()
        countdownTimer = null
    }
}
