/*
 * Runs the code-entry screen, publishing a CommonEnterCodeState through a read-only StateFlow. At
 * construction it starts a CountDownTimer for the wait before another code may be requested, then
 * fills in the version label. Each tick writes the remaining whole seconds into resendCodeTimer,
 * and the finish sets it back to zero. The model owns the timer and cancels it when it is cleared.
 */
package online.calsarex.client.android.login.common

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

class CommonEnterCodeVM(
    private val routeNavigator: LoginNavigator,
    private val useCase: SendCodeUseCase,
    private val getOtpCodeUseCase: SendEmailUseCase,
) : ViewModel() {

    /**
     * Five minutes in milliseconds, so the countdown starts near 300 seconds.
     */
    private val resendCodeTimeout = 300_000L
    private val codeValidLength = 2
    private val _uiState = MutableStateFlow(
        CommonEnterCodeState(
            email = "",
            code = "",
            loading = false,
            resendCodeTimer = 0,
            codeError = null,
            appVersionLabel = "",
            loginFlowType = LoginFlowType.Main,
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * Unlike a shared flow, this always holds a current event, starting at Event.None.
     */
    private val _events = MutableStateFlow<Event>(Event.None)
    val events = _events.asStateFlow()
    private var countdownTimer: CountDownTimer? = null

    init {
        countdownTimer?.cancel()
        // Counts down the delay before a new code may be requested
        countdownTimer = object : CountDownTimer(resendCodeTimeout, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division drops the fraction, so 299_400 ms left shows as 299.
                _uiState.update { it.copy(resendCodeTimer = (millisUntilFinished / 1000).toInt()) }
            }

            override fun onFinish() {
                _uiState.update { it.copy(resendCodeTimer = 0) }
            }
        }.start()

        _uiState.update {
            it.copy(appVersionLabel = "v1.9.3.114")
        }
    }

    override fun onCleared() {
        // Stops later ticks from updating the state after the view model is gone.
        countdownTimer?.cancel()
        countdownTimer = null
        super.onCleared()
    }
}
