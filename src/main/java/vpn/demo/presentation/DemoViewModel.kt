package vpn.demo.presentation

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import vpn.core.NavigationVewModel
import vpn.feature.demo.DemoFeatureDelegate

public class DemoViewModel(
    private val demoFeatureDelegate: DemoFeatureDelegate
): NavigationVewModel<DemoUiState, DemoEvent>(
    initState = DemoUiState(text = "123", button = "qwe")
) {

    public suspend fun handleButtonAction(
        i: Int
    ): Unit = coroutineScope {
        // A negative value is logged, and zero or more shows a toast. This event is sent before
        // the fetch starts.
        sendEvent(if (i < 0) DemoEvent.Log(i) else DemoEvent.ShowToast(i))

        // On failure, text keeps its previous value and toast 123 is shown.
        demoFeatureDelegate.getCountryString()
            .onSuccess { countryString -> uiState.update { it.copy(text = countryString) } }
            .onFailure { sendEvent(DemoEvent.ShowToast(123)) }
    }
}
