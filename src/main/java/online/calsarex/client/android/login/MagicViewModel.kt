/*
 * Turns a key entered on the login screen into a saved account and a navigation step. onAction is
 * the entry point: edits update uiState, and a submit sets loading, lets the decoder classify the
 * key, then runs fetchAccountAndNavigate on the IO dispatcher. That fetch either saves the account
 * and goes to main, routes to rebind or update screens, or puts an error resource into uiState.
 * The remaining actions navigate directly or, off TV, emit a one-shot event that is reset to
 * Event.None after one second.
 */
package online.calsarex.client.android.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import online.calsarex.client.android.R
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.MagicConfigParseResult
import online.calsarex.client.android.core.auth.AuthAccountMapper
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.network.ErrorReason
import online.calsarex.client.android.network.NetworkResult
import online.calsarex.client.android.util.ContextUtils

class MagicViewModel(
    val routeNavigator: LoginNavigator,
    private val useCase: MagicUseCase,
    private val ctxUtils: ContextUtils,
) : ViewModel() {
    /**
     * Starts empty, idle and error-free; isLoading turns true only on submit, and each fetch
     * outcome or the invalid-key branch writes the state again.
     */
    private val _uiState = MutableStateFlow(MagicCodeState(code = "", isLoading = false, errorMessageRes = null))
    val uiState = _uiState.asStateFlow()

    /**
     * A StateFlow drops a value equal to the current one, so an event must return to Event.None
     * before the same event can reach collectors again.
     */
    private val _events = MutableStateFlow<Event>(Event.None)
    val events = _events.asStateFlow()

    /**
     * Runs on Dispatchers.IO, so it writes uiState from a background thread through update, which
     * applies its change atomically.
     */
    private suspend fun fetchAccountAndNavigate(vpnKey: String) {
        when (val result = useCase.getAccountData(vpnKey)) {
            is NetworkResult.Success -> {
                val user = AuthAccountMapper.mapToAccount(result.data)
                // The account is stored before NavToMain is sent, so the main screen never comes
                // up without it.
                useCase.authFacade.saveAccount(user)

                routeNavigator.sendNavigationCommand(LoginNavCommand.NavToMain)
                _uiState.update { it.copy(isLoading = false, errorMessageRes = null) }
            }

            is NetworkResult.Error -> when (result.reason) {
                ErrorReason.KEY_LIMIT_EXCEEDED -> {
                    // A key over its limit leads to the rebind screen instead of an error message.
                    routeNavigator.sendNavigationCommand(NavCommand.KeyRebind)
                    _uiState.update { it.copy(isLoading = false, errorMessageRes = null) }
                }

                ErrorReason.APP_UPDATE_REQUIRED -> {
                    // The message returned with this reason is handed to the update screen.
                    routeNavigator.sendNavigationCommand(NavCommand.AppUpdate(result.message!!))
                    _uiState.update { it.copy(isLoading = false, errorMessageRes = null) }
                }

                else -> {
                    // Every other error reason is shown as invalid credentials.
                    _uiState.update {
                        it.toError(R.string.error_invalid_credentials)
                    }
                }
            }
            is NetworkResult.Failure -> {
                // A Failure, unlike an Error, carries no reason and is shown as a server error.
                _uiState.update { it.toError(R.string.error_server) }
            }
        }
    }

    fun onAction(action: MagicCodeAction) {
        when (action) {
            is MagicCodeAction.EditCode -> {
                // Any earlier error disappears as soon as the user edits the key.
                _uiState.update { it.copy(code = action.code.trim(), errorMessageRes = null) }
            }

            is MagicCodeAction.NavToMain -> {
                // The key comes from the action itself, not from uiState.code.
                val key = action.code

                _uiState.update { it.copy(isLoading = true, errorMessageRes = null) }

                // Parsing runs on the calling thread; only the network fetch moves to IO.
                when (val parsedConfig = useCase.decoder.parseAuthConfig(key)) {
                    is MagicConfigParseResult.EncodedRequestConfig -> {
                        viewModelScope.launch(Dispatchers.IO) {
                            // An encoded config contributes only its apiKey, while a raw config is
                            // passed whole.
                            fetchAccountAndNavigate(parsedConfig.config.apiKey)
                        }
                    }

                    is MagicConfigParseResult.RawAwgConfig -> {
                        viewModelScope.launch(Dispatchers.IO) {
                            fetchAccountAndNavigate(parsedConfig.rawConfig)
                        }
                    }

                    is MagicConfigParseResult.InvalidConfig -> {
                        _uiState.update {
                            it.toError(R.string.error_invalid_key)
                        }
                    }
                }
            }

            MagicCodeAction.RestartFailed -> {
                _uiState.update { it.copy(isLoading = false, errorMessageRes = null) }
                viewModelScope.launch {
                    _events.emit(Event.Toast(R.string.error_occurred))
                }
            }

            MagicCodeAction.OpenKeyBot -> {
                // On TV the bot link goes through the navigator; other devices receive an event
                // for the UI to handle.
                if (ctxUtils.isTv()) {
                    routeNavigator.sendNavigationCommand(
                        NavCommand.OpenTgBot(
                            useCase.remoteConfig.tgBot,
                            ""
                        )
                    )
                } else {
                    viewModelScope.launch {
                        _events.emit(Event.OpenKeyBot)
                        // Reset the one-shot event so it can be fired again
                        delay(1_000L)
                        _events.emit(Event.None)
                    }
                }
            }

            MagicCodeAction.OpenSupportFeature -> {
                routeNavigator.sendNavigationCommand(NavCommand.NavigateToSupportFaqScreen)
            }

            MagicCodeAction.OpenTgChannel -> {
                if (ctxUtils.isTv()) {
                    routeNavigator.sendNavigationCommand(
                        NavCommand.OpenTgChannel(
                            useCase.remoteConfig.tgChannel
                        )
                    )
                } else {
                    viewModelScope.launch {
                        _events.emit(Event.OpenTgChannel)
                        // Same reset as for the key bot: a second tap within one second is not
                        // delivered again.
                        delay(1_000L)
                        _events.emit(Event.None)
                    }
                }
            }
        }
    }
}
