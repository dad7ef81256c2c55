/*
 * Keeps onboarding screen state in a state flow that starts with one item built from three zero
 * values. On creation it launches the shared onboarding start-up block in the view model's
 * coroutine scope, so that work is cancelled when the view model is cleared.
 */
package online.calsarex.client.android.onboarding.vpneko

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import awg.share.data_store.DataStoreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import online.calsarex.client.android.navigation.RouteNavigator
import online.calsarex.client.android.onboarding.CommonOnboardingVM1

class VPNekoOnboardingVM(
    private val routeNavigator: RouteNavigator,
    private val dataStoreRepository: DataStoreRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(
        VPNekoOnboardingScreenState(
            listOf(
                `VPNekoOnboardingScreenState$VPNekoOnboardingScreenItem`(
                    0,
                    0,
                    0
                )
            )
        )
    )
    private val uiState = _uiState.asStateFlow()

    init {
        // The start-up work is shared with the other onboarding view models
        viewModelScope.launch(block = CommonOnboardingVM1(this@VPNekoOnboardingVM, null, 6))
    }
}
