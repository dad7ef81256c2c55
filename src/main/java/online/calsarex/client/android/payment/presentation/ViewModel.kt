/*
 * Holds the payment screen's UI state in a StateFlow that starts from fixed defaults, and on
 * creation launches one coroutine that copies the manifest's "utm" value into the state's url and
 * then turns guest mode on. The navigator stays public so extension functions such as goBack can
 * send commands through it.
 */
package online.calsarex.client.android.payment.presentation

import androidx.lifecycle.viewModelScope
import awg.feature.payment.presentation.model.FeaturesPosition
import awg.feature.payment.presentation.model.TariffBlockVO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.payment.domain.UseCase
import online.calsarex.client.android.payment.navigation.PaymentNavigator
import online.calsarex.client.android.util.ContextUtils

internal class ViewModel(
    val routeNavigator: PaymentNavigator,
    val ctxUtils: ContextUtils,
    val useCase: UseCase,
    val guestRoleUseCase: GuestRoleUseCase
) : androidx.lifecycle.ViewModel() {
    /**
     * Link starts empty and the flag false until the init coroutine fills the link in. The other
     * fields of today's UiState start as PaymentViewModel's placeholder does.
     */
    private val _uiState = MutableStateFlow(UiState("", false, 0, 0, emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), TariffBlockVO("", FeaturesPosition.ABOVE_GROUP, emptyList<Any>()), "", "", false, true))
    /**
     * Read-only view for collectors; only this class writes through _uiState.
     */
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            val utmPkg = ctxUtils.getDataFromManifest("utm")
            // update applies the copy atomically, so only url changes and any concurrent writes to
            // other fields survive.
            _uiState.update { it.copy(url = utmPkg) }
            // Runs only after the url is stored, since both steps share one coroutine.
            guestRoleUseCase.setGuestMode(true)
        }
    }
}
