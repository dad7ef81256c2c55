/*
 * Exposes onboarding UI state as a StateFlow of page screens, starting from an empty list. Only
 * screenProvider is kept as a property; the navigator and the two use cases are plain constructor
 * parameters.
 */
package online.calsarex.client.android.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.navigation.RouteNavigator

class CommonOnboardingVM(
    navigator: RouteNavigator,
    ouc: OnboardingUseCase,
    gruc: GuestRoleUseCase,
    val screenProvider: OnboardingScreenProvider,
) : ViewModel() {
    private val _uiState = MutableStateFlow(
        CommonOnboardingScreenState(
            emptyList(),
        )
    )
    /**
     * Read-only view of _uiState, so only this ViewModel can change the screen list.
     */
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            _uiState.update {
                it.copy(screens = emptyList())
            }
        }
    }
}
