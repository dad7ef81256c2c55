/*
 * Turns demo button actions into UI state updates and one-off events. onAction rewrites both
 * labels at once, then launches handleButtonAction. That coroutine emits an event and replaces the
 * text with the fetched country string.
 */
package vpn.demo.presentation

import kotlinx.coroutines.coroutineScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import vpn.base.presentation.VpnnAction
import vpn.core.NavigationVewModel
import vpn.feature.demo.DemoFeatureDelegate

public class DemoViewModel(
    private val demoFeatureDelegate: DemoFeatureDelegate
): NavigationVewModel<DemoUiState, DemoEvent>(
    initState = DemoUiState(text = "123", button = "qwe")
) {

    /** A button press shows the labels for the value, then fetches the country. */
    override fun onAction(action: VpnnAction) {
        if (action is DemoAction.ButtonAction) {
            // These are two separate updates, so a collector may see the state with only the
            // button label changed.
            uiState.update { it.copy(button = "generate next integer after ${action.i}") }
            uiState.update { it.copy(text = "is ${action.i} even?...") }
            // Running in viewModelScope cancels the fetch when the view model is cleared.
            viewModelScope.launch { handleButtonAction(action.i) }
        }
    }

    public suspend fun handleButtonAction(
        i: Int
    ): Unit = coroutineScope {
        // Negative values log and the rest toast, so -3 gives Log(-3) and 0 gives ShowToast(0).
        sendEvent(if (i < 0) DemoEvent.Log(i) else DemoEvent.ShowToast(i))

        demoFeatureDelegate.getCountryString()
            .onSuccess { countryString -> uiState.update { it.copy(text = countryString) } }
            .onFailure { sendEvent(DemoEvent.ShowToast(123)) }
    }
}
