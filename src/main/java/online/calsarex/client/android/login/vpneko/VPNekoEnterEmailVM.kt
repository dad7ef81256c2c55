/*
 * Holds the email-entry screen's state in a StateFlow and one-off events in a SharedFlow, each
 * exposed read-only. The init block runs after both flows exist, so collectors never see the
 * constructor's initial guest-login flag.
 */
package online.calsarex.client.android.login.vpneko

import androidx.lifecycle.ViewModel

import awg.share.product.config.ProductCapabilitiesImpl

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.login.LoginFlowType
import online.calsarex.client.android.login.LoginNavigator
import online.calsarex.client.android.login.SendEmailUseCase

class VPNekoEnterEmailVM (
    private val routeNavigator: LoginNavigator,
    private val useCase: SendEmailUseCase,
    private val guestRoleUseCase: GuestRoleUseCase,
    private val productCapabilities: ProductCapabilitiesImpl
) : ViewModel() {

    /**
     * Built positionally, so each argument's meaning depends on the order of
     * VPNekoEnterEmailState's constructor parameters.
     */
    private val _uiState = MutableStateFlow(VPNekoEnterEmailState("", "", false, false, false, false, "", LoginFlowType.Main))
    val uiState: StateFlow<VPNekoEnterEmailState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    private val _events = MutableSharedFlow<VPNekoEnterEmailEvent>()
    val events: SharedFlow<VPNekoEnterEmailEvent> = _events.asSharedFlow()

    init {
        // Reset the message text and apply the product's guest login capability
        _uiState.update {
            // update retries this lambda if the value changes concurrently, so both fields are
            // applied together.
            it.copy(errorMessage = "").copy(isGuestLoginAvailable = productCapabilities.isGuestLoginAvailable)
        }
    }
}
