/*
 * Holds the key rebind screen's state: a loading flag in _uiState and a one-shot event in _events,
 * each exposed read-only as a StateFlow. onAction starts a coroutine in viewModelScope for every
 * action. The handlers in ViewModelActions write to the mutable flows, which is why those flows
 * are not private.
 */
package online.calsarex.client.android.keyrebind.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asStateFlow

import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.keyrebind.domain.UseCase
import online.calsarex.client.android.keyrebind.navigation.KeyRebindNavigator
import online.calsarex.client.android.util.ContextUtils

class ViewModel(
    val routeNavigator: KeyRebindNavigator,
    val useCase: UseCase,
    val ctxUtils: ContextUtils,
    val repo: RemoteConfigRepository
) : androidx.lifecycle.ViewModel() {
    val _uiState = MutableStateFlow(UiState(false))
    val uiState = _uiState.asStateFlow()

    /**
     * Starts at Event.None. The handlers set it back to None after each event, because a StateFlow
     * does not emit a value equal to the current one.
     */
    val _events = MutableStateFlow<Event>(Event.None)
    val events = _events.asStateFlow()

    /** Actions of KeyRebindScreen; each runs in viewModelScope. */
    fun onAction(action: KeyRebindAction) {
        viewModelScope.launch {
            when (action) {
                is KeyRebindAction.Rebind -> runRebind()
                is KeyRebindAction.OpenKeyBot -> openKeyBot()
                is KeyRebindAction.Close -> closeApp()
            }
        }
    }
}
