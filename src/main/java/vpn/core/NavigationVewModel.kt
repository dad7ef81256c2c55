/*
 * Base view model that exposes three output streams: UI state as a StateFlow, short-lived events
 * as a StateFlow that resets to None, and effects through a buffered channel read as a flow.
 * Navigation goes through a delegate resolved from Koin when the view model is built. Commands are
 * pushed by setting the value of the route navigator's command flow. Subclasses react to screen
 * actions by overriding onAction.
 */
package vpn.core

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

import org.koin.java.KoinJavaComponent

import vpn.base.navigation.BaseNavigationCommand
import vpn.base.presentation.BaseEvent
import vpn.base.presentation.VpnnAction
import vpn.base.presentation.VpnnUiState
import vpn.core.navigation.NavigationFeatureDelegate
import vpn.demo.presentation.DemoEvent

abstract class NavigationVewModel<State : VpnnUiState, Effect>(
    initState: State
): ViewModel() {

    val uiState = MutableStateFlow(initState)
    val uiStateFlow: StateFlow<State> = uiState.asStateFlow()

    val events = MutableStateFlow<BaseEvent>(BaseEvent.None)
    val eventFlow: StateFlow<BaseEvent> = events.asStateFlow()

    /**
     * With a buffered channel, sending suspends only when the buffer is full. Reading it through
     * receiveAsFlow hands each effect to just one collector.
     */
    val _effect = Channel<Effect>(Channel.BUFFERED)
    val effect: Flow<Effect?> = _effect.receiveAsFlow()

    /**
     * Resolved once per instance from the global Koin context, which throws if no
     * NavigationFeatureDelegate definition is registered.
     */
    val navigationDelegate: NavigationFeatureDelegate = KoinJavaComponent.get<NavigationFeatureDelegate>(NavigationFeatureDelegate::class.java)
    val navigationFlow = navigationDelegate.navigationFlow

    /**
     * Resetting to None after 100 ms lets the same event be sent twice in a row and still reach
     * collectors, because a StateFlow skips a value equal to its current one.
     */
    suspend fun sendEvent(event: DemoEvent) {
        events.emit(event)
        delay(100)
        events.emit(BaseEvent.None)
    }

    /** Handles an action of the screen; view models with actions override it. */
    open fun onAction(action: VpnnAction) {}

    fun sendNavigationCommand(command: BaseNavigationCommand) {
        val navigationFlow = navigationDelegate.routeNavigator.navCommandFlow
        navigationFlow.value = command
    }
}
