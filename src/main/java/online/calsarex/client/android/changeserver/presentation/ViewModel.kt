/*
 * Drives the change-server screen by holding a UiState flow for the screen to read and handling
 * intents. A ChangeServer intent brings the tunnel down, shows progress and asks the use case for
 * a new server. On success it calls treatIntent again with NavigateToHome; otherwise it swaps in
 * the error texts and icon. NavigateToHome clears the stored server IP in a coroutine and
 * navigates home, passing ChangeServer as the route to pop up to.
 */
package online.calsarex.client.android.changeserver.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.R
import online.calsarex.client.android.changeserver.domain.UseCase
import online.calsarex.client.android.navigation.Navigator
import online.calsarex.client.android.navigation.Route
import online.calsarex.client.android.tunnel.TunnelManager
import org.amnezia.awg.backend.Tunnel

class ViewModel(
    val routeNavigator: Navigator,
    val useCase: UseCase,
    val tunnelManager: TunnelManager
) : androidx.lifecycle.ViewModel() {

    // UiState is a Java class: its arguments go by position (title, description, icon, isError,
    // isProgress, isChangeEnabled).
    val _uiState = MutableStateFlow(
        UiState(
            R.string.change_server_title,
            R.string.change_server_description,
            R.drawable.ic_change_server,
            false,
            false,
            true
        )
    )

    /**
     * Read-only view of the state, so only this class can change it.
     */
    val uiState = _uiState.asStateFlow()

    fun treatIntent(intent: Intent) {
        when (intent) {
            Intent.ChangeServer -> {
                viewModelScope.launch {
                    // The tunnel is set DOWN before the request starts, with null as the second
                    // argument.
                    tunnelManager.setState(Tunnel.State.DOWN, null)

                    _uiState.update {
                        // While the change runs, only isProgress is true; the error paths turn
                        // isChangeEnabled back on.
                        UiState(it.title, it.description, it.icon, it.isError, true, false)
                    }

                    // This suspends inside the coroutine, so the updates below happen only after
                    // the call returns.
                    val result = useCase.changeServer()

                    // The result has three outcomes; error and failure both produce the same error
                    // state.
                    result.onSuccess {
                        // Reuses the NavigateToHome branch rather than repeating its steps here.
                        treatIntent(Intent.NavigateToHome)
                    }.onError {
                        _uiState.update {
                            UiState(
                                R.string.change_server_title_error,
                                R.string.change_server_description_error,
                                R.drawable.ic_change_server_error,
                                true,
                                false,
                                true
                            )
                        }
                    }.onFailure {
                        _uiState.update {
                            UiState(
                                R.string.change_server_title_error,
                                R.string.change_server_description_error,
                                R.drawable.ic_change_server_error,
                                true,
                                false,
                                true
                            )
                        }
                    }
                }
            }

            Intent.NavigateToHome -> {
                viewModelScope.launch {
                    useCase.clearServerIp()
                }

                // This call is outside the launch above, so navigation runs at once without
                // waiting for clearServerIp to finish.
                routeNavigator.navigateTo(route = Route.Home(), popUpToRoute = Route.ChangeServer)
            }
        }
    }

}
