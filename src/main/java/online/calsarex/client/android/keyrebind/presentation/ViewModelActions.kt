/*
 * Handles each screen action as an extension on ViewModel. runRebind sets the loading flag, calls
 * UseCase, and turns the result into a toast, a navigation or both, then clears the flag.
 */
package online.calsarex.client.android.keyrebind.presentation

import kotlinx.coroutines.delay

import online.calsarex.client.android.R
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.keyrebind.navigation.RebindNavCommand
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.network.ErrorReason
import online.calsarex.client.android.network.NetworkResult

internal suspend fun ViewModel.openKeyBot() {
    _events.emit(Event.OpenKeyBot)
    // Event.None follows 100 ms later, so the same event can be emitted again on a later action.
    delay(100)
    _events.emit(Event.None)
}

internal suspend fun ViewModel.runRebind() {
    _uiState.value = UiState(true)

    when (val result = useCase.rebindKey()) {
        is NetworkResult.Success<*> -> {
            _events.emit(Event.Toast(R.string.key_rebind_done))
            delay(100)
            _events.emit(Event.None)
            routeNavigator.sendNavigationCommand(RebindNavCommand.NavToMain)
        }

        is NetworkResult.Error -> {
            when (result.reason) {
                ErrorReason.APP_UPDATE_REQUIRED -> {
                    // An update-required error opens the app update route with the error's
                    // message, and no toast is shown.
                    routeNavigator.sendNavigationCommand(NavCommand.AppUpdate(result.message!!))
                }

                else -> {
                    _events.emit(Event.Toast(R.string.key_rebind_error))
                    delay(100)
                    _events.emit(Event.None)
                }
            }
        }

        else -> {
            _events.emit(Event.Toast(R.string.key_rebind_fail))
            delay(100)
            _events.emit(Event.None)
        }
    }

    _uiState.value = UiState(false)
}

internal suspend fun ViewModel.closeApp() {
    _events.emit(Event.CloseApp)
}
