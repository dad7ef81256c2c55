/*
 * Holds the email-entry screen state in a StateFlow that starts with an empty email, the button
 * disabled and the invite field hidden. At construction it sets the version label and keeps the
 * invite field hidden. One-off events go out through a separate SharedFlow rather than through the
 * state.
 */
package online.calsarex.client.android.login.common

import androidx.lifecycle.ViewModel

import awg.share.product.config.ProductCapabilitiesImpl

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.login.LoginFlowType
import online.calsarex.client.android.login.LoginNavigator
import online.calsarex.client.android.login.SendEmailUseCase

class CommonEnterEmailVM(
    val routeNavigator: LoginNavigator,
    private val useCase: SendEmailUseCase,
    private val guestRoleUseCase: GuestRoleUseCase,
    private val productCapabilities: ProductCapabilitiesImpl,
) :
    ViewModel() {

    private val _uiState = MutableStateFlow(
        CommonEnterEmailState(
            email = "",
            inviteCode = "",
            loading = false,
            isEmailValid = false,
            isButtonEnabled = false,
            isInviteCodeVisible = false,
            appVersionLabel = "",
            loginFlowType = LoginFlowType.Main,
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing is collecting is dropped, not kept
     * for later collectors.
     */
    private val _events = MutableSharedFlow<Event>()
    val events = _events.asSharedFlow()


    init {
        _uiState.update {
            it.copy(appVersionLabel = "v1.9.3.114")
        }
        // Each update builds the new state from the current value, so the label set just before is
        // kept.
        _uiState.update { it.copy(isInviteCodeVisible = false) }

    }

}
