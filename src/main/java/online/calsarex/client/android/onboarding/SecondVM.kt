/*
 * Handles the second onboarding screen's actions. Going to login first toggles the stored
 * first-start flag, then asks the route navigator for the login graph. Opening the channel posts a
 * short-lived event on a state flow that the screen observes.
 */
package online.calsarex.client.android.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import awg.share.data_store.DataStoreRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.RouteNavigator
import online.calsarex.client.android.util.ContextUtils

class SecondVM(
    val routeNavigator: RouteNavigator,
    val repo: DataStoreRepository,
    val remoteConfigRepository: RemoteConfigRepository,
    val ctxUtils: ContextUtils,
) :ViewModel(){


    /**
     * Holds one event at a time; None means nothing to show.
     */
    private val _events: MutableStateFlow<Event> = MutableStateFlow(Event.None)
    val events: StateFlow<Event> = _events.asStateFlow()

    fun onAction(action: SecondAction){
        when(action){
            SecondAction.NavToLogin -> {
                viewModelScope.launch {
                    // Done before navigating, so the flag change is requested before the login
                    // route is.
                    repo.toggleFirstStartFlag()
                    routeNavigator.navigateToRoute(LoginGraph)

                }
            }
            SecondAction.OpenTgChannel -> {
                viewModelScope.launch {
                    _events.emit(Event.OpenTgChannel)
                    // A StateFlow drops a value equal to its current one, so resetting to None
                    // after 2000 ms lets a later tap emit OpenTgChannel again.
                    delay(2000)
                    _events.emit(Event.None)
                }
            }
        }
    }
}
