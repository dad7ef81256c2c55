/*
 * Exposes a read-only UiState stream while keeping the writable flow private, so only this class
 * can change the state.
 */
package online.calsarex.client.android.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import online.calsarex.client.android.util.ContextUtils

class SupportViewModel(
    private val useCase: SupportUseCase,
    private val ctxUtils: ContextUtils,
) : ViewModel() {
    /**
     * Starts with empty bot and device id strings and no IP addresses.
     */
    private val _uiState = MutableStateFlow(UiState("", "", null, null))
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
        }
    }
}
