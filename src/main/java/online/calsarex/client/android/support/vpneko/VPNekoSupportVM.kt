/*
 * Keeps the support screen's state in a private MutableStateFlow and hands the UI a read-only
 * StateFlow to collect. The state starts with no code, no debug data and loading off, and only
 * this view model can replace it.
 */
package online.calsarex.client.android.support.vpneko

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import online.calsarex.client.android.support.SupportUseCase
import online.calsarex.client.android.support.navigation.SupportNavigator

class VPNekoSupportVM(
    private val routeNavigator: SupportNavigator,
    private val useCase: SupportUseCase,
) : ViewModel() {

    /**
     * Each change must replace the whole VPNekoSupportScreenState, for example through copy(),
     * because the data class has only val fields.
     */
    private val _uiState = MutableStateFlow(
        VPNekoSupportScreenState(
            code = null,
            debugData = null,
            isLoading = false,
        )
    )
    /**
     * asStateFlow hides the mutable type, so collectors can read the state but cannot set it.
     */
    val uiState: StateFlow<VPNekoSupportScreenState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }
}
