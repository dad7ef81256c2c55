/*
 * Runs the code-entry step of login. The screen sends EnterCodeAction values to onAction, which
 * updates the EnterCodeState held in _uiState, calls the use cases on the IO dispatcher and sends
 * navigation commands through routeNavigator. A CountDownTimer starts at construction and restarts
 * on Retry, and it writes the remaining resend seconds into the same state. Timer callbacks, IO
 * coroutines and action handlers all write _uiState through update, which applies each change
 * atomically. Code submission raises loading first, and each result branch leads to a navigation
 * command or an error resource.
 */
package online.calsarex.client.android.login

import android.os.CountDownTimer
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.R
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.util.ContextUtils

class EnterCodeVM(
    val routeNavigator: LoginNavigator,
    val useCase: SendCodeUseCase,
    private val getOtpCodeUseCase: SendEmailUseCase,
    private val ctxUtils: ContextUtils,
) : ViewModel() {
    /**
     * Holds the one running resend timer, so it can be cancelled before a new one starts and again
     * when the VM is cleared.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * Resend lock length in milliseconds: 300_000 ms is 300 seconds, ticking once per second.
     */
    private val timeout: Long = 300_000
    /**
     * Minimum code length checked by EditCode, and only while showCodeLengthError is set.
     */
    private val codeValidLength = 2

    internal val _uiState = MutableStateFlow(EnterCodeState(email = "", code = ""))
    val uiState = _uiState.asStateFlow()
    private val _events = MutableStateFlow<Event>(Event.None)
    val events = _events.asStateFlow()

    init {
        countdownTimer?.let { it.cancel() }
        // Starting the timer here means the resend counter runs from the moment the VM exists,
        // before any Retry.
        countdownTimer = retryTimer().start()
    }

    /**
     * A true invite turns the length check off, while false leaves showCodeLengthError as it
     * already was; email is always replaced.
     */
    fun injectData(email: String, invite: Boolean) {
        _uiState.update {
            val newState = it.copy(email = email)
            if (invite) {
                return@update newState.copy(showCodeLengthError = false)
            }
            newState
        }
    }

    fun onAction(action: EnterCodeAction) {
        when (action) {
            is EnterCodeAction.NavToMain -> {
                // Loading is raised before the request starts, so the screen shows it while the IO
                // coroutine waits.
                _uiState.update { it.copy(loading = true) }
                viewModelScope.launch(Dispatchers.IO) {
                    when (val resp = useCase.sendCode(action.email, action.code)) {
                        is NetworkResult.Error -> {
                            // reasons are matched by their position in the enum
                            when (resp.reason.ordinal) {
                                // Ordinal 0 opens the app-update screen; requireNotNull
                                // throws IllegalArgumentException inside the coroutine if the error
                                // carries no message.
                                0 -> {
                                    routeNavigator.sendNavigationCommand(
                                        NavCommand.AppUpdate(
                                            requireNotNull(resp.message)
                                        )
                                    )
                                }

                                7 -> {
                                    // This reason only navigates and clears loading, without
                                    // setting an error message.
                                    routeNavigator.sendNavigationCommand(NavCommand.KeyRebind)
                                    _uiState.update { it.copy(loading = false) }
                                }

                                else ->
                                    _uiState.update {
                                        // Any other Error reason is shown as an invalid code.
                                        it.copy(
                                            loading = false,
                                            errorMessageRes = R.string.error_invalid_code
                                        )
                                    }
                            }
                        }

                        is NetworkResult.Success -> {
                            useCase.saveLoginData(resp.data)
                            routeNavigator.sendNavigationCommand(LoginNavCommand.NavToMain)
                            _uiState.update { it.copy(loading = false) }
                        }

                        is NetworkResult.Failure -> {
                            // Failure, unlike Error, shows the generic error text rather than the
                            // invalid-code text.
                            _uiState.update {
                                it.copy(
                                    loading = false,
                                    errorMessageRes = R.string.error_occurred,
                                )
                            }
                        }
                    }
                }
            }

            is EnterCodeAction.EditCode -> {
                _uiState.update {
                    // Example: with showCodeLengthError true, code "1" is shorter than 2 and gets
                    // LENGTH_ERROR, while "12" clears it; with the flag false the error is always
                    // null.
                    val isValidValue =
                        !it.showCodeLengthError || action.code.length >= codeValidLength

                    it.copy(
                        code = action.code,
                        codeError = if (isValidValue) null else EnterCodeState.CodeErrorType.LENGTH_ERROR
                    )
                }
            }

            is EnterCodeAction.Retry -> {
                viewModelScope.launch(Dispatchers.IO) {
                    getOtpCodeUseCase.api.sendEmail(action.email, "")
                }
                // Cancelling first keeps a single timer writing retryCounter; otherwise the old
                // and new timers would both tick and overwrite each other's values.
                countdownTimer?.let { it.cancel() }
                countdownTimer = retryTimer().start()
            }

            // Clearing errorMessageRes once the screen has shown it stops the same message from
            // appearing again.
            EnterCodeAction.ErrorEventHandle -> _uiState.update { state ->
                state.copy(errorMessageRes = null)
            }

            is EnterCodeAction.OpenTgChannel -> {
                if (ctxUtils.isTv()) {
                    routeNavigator.sendNavigationCommand(
                        NavCommand.OpenTgChannel(useCase.remoteConfig.tgChannel)
                    )
                } else {
                    // Toast must be shown on the main thread, so this uses viewModelScope's
                    // default main dispatcher instead of Dispatchers.IO.
                    viewModelScope.launch {
                        Toast.makeText(
                            ctxUtils.ctx,
                            useCase.remoteConfig.tgChannel,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            is EnterCodeAction.OpenSupportFeature -> {
                routeNavigator.sendNavigationCommand(NavCommand.NavigateToSupportFaqScreen)
            }

            is EnterCodeAction.NavBack -> {
                routeNavigator.sendNavigationCommand(NavCommand.Back)
            }

            is EnterCodeAction.ChangeEmail,
            is EnterCodeAction.FinishAuth,
            is EnterCodeAction.ResendCode -> {}
        }
    }

    // Counts the resend lock down in whole seconds; onFinish sets 0, as the last tick may stop
    // above it.
    private fun retryTimer(): CountDownTimer = object : CountDownTimer(timeout, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the value, so 299_400 ms left becomes 299.
            _uiState.update { it.copy(retryCounter = (millisUntilFinished / 1000).toInt()) }
        }

        override fun onFinish() {
            _uiState.update { it.copy(retryCounter = 0) }
        }
    }

    /**
     * Stops the timer so it no longer ticks into the state of a cleared VM.
     */
    override fun onCleared() {
        countdownTimer?.cancel()
        countdownTimer = null
    }
}
