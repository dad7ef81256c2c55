/*
 * Holds the email-entry screen state and turns user actions into state updates, navigation
 * commands or one-off events. Every EnterEmailAction goes through onAction. Edits rewrite the
 * email or invite code in the single state flow. Submitting runs the send-email use case on the IO
 * dispatcher and, on success, navigates to code entry. The invite field's visibility is set once
 * at construction from a product capability, and the same flag decides whether the typed code is
 * sent. A failure leaves a string-resource error in the state until the screen reports it handled
 * with ErrorEventHandle.
 */
package online.calsarex.client.android.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import awg.share.product.config.ProductCapabilitiesImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.R
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.util.ContextUtils
import online.calsarex.client.android.util.updateEvent
import vpn.util.isEmailValid

class EnterEmailVM(
    val routeNavigator: LoginNavigator,
    private val useCase: SendEmailUseCase,
    private val ctxUtils: ContextUtils,
    private val productCapabilities: ProductCapabilitiesImpl,
) : ViewModel() {

    /**
     * Starts with an empty email and invite code, not loading, the button disabled and no errors;
     * the init block then sets invite-code visibility.
     */
    private val _uiState = MutableStateFlow(EnterEmailState("", "", false, false, false, null, null))
    val uiState: StateFlow<EnterEmailState> = _uiState.asStateFlow()

    /**
     * A StateFlow keeps only its latest value, so an event stays current until it is replaced.
     */
    private val _events = MutableStateFlow<Event>(Event.None)
    val events = _events.asStateFlow()

    init {
        _uiState.update { it.copy(isInviteCodeVisible = productCapabilities.supportsLoginInviteCode) }
    }

    fun onAction(action: EnterEmailAction) {
        when (action) {
            is EnterEmailAction.EditEmail -> {
                // Validation runs on every edit: a partial address that fails isEmailValid
                // disables the button and shows the validation message, while a valid one enables
                // the button and clears the message.
                val isValid = action.email.isEmailValid()
                val emailError = if (isValid) null else R.string.enter_email_validation_error_message
                _uiState.update { state ->
                    state.copy(
                        email = action.email,
                        isButtonEnabled = isValid,
                        validationErrorRes = emailError
                    )
                }
            }
            is EnterEmailAction.SubmitEmail,
            is EnterEmailAction.ValidateEmail,
            is EnterEmailAction.ContinueAsGuest,
            -> Unit
            is EnterEmailAction.NavBack -> {
                routeNavigator.sendNavigationCommand(NavCommand.Back)
            }
            is EnterEmailAction.OpenSupportFeature -> {
                routeNavigator.sendNavigationCommand(NavCommand.NavigateToSupportFaqScreen)
            }
            is EnterEmailAction.OpenTgChannel -> {
                // On TV the channel opens through navigation; other devices get a one-off
                // OpenTgChannel event instead, after a reset to None so a repeated tap is a change.
                if (ctxUtils.isTv()) {
                    routeNavigator.sendNavigationCommand(NavCommand.OpenTgChannel(useCase.remoteConfig.tgChannel))
                } else {
                    viewModelScope.launch {
                        _events.updateEvent(Event.OpenTgChannel)
                    }
                }
            }
            is EnterEmailAction.NavToCode -> {
                // Loading is set before the request starts. Success clears it; failures clear it
                // and set an error message.
                _uiState.update { it.copy(loading = true) }.also {
                    viewModelScope.launch(Dispatchers.IO) {
                        val inviteCode =
                            _uiState.value.inviteCode.takeIf { productCapabilities.supportsLoginInviteCode }
                        // The email is read here and again for navigation on success, so any edit
                        // made while the request runs changes what is used.
                        runCatching { useCase(email = _uiState.value.email, inviteCode = inviteCode) }
                            .onSuccess {
                                _uiState.update { it.copy(loading = false) }
                                routeNavigator.sendNavigationCommand(LoginNavCommand.NavToCode(_uiState.value.email, LoginFlowType.Main))
                            }
                            .onFailure { error ->
                                _uiState.update { it.copy(loading = false, errorMessageRes = sendEmailErrorMessageRes(error)) }
                            }
                    }
                }
            }
            EnterEmailAction.ErrorEventHandle -> {
                // Clearing the message once the screen has handled it keeps the same error from
                // being shown again.
                _uiState.update { it.copy(errorMessageRes = null) }
            }
            is EnterEmailAction.EditInviteCode -> _uiState.update { it.copy(inviteCode = action.inviteCode) }
        }
    }
}
