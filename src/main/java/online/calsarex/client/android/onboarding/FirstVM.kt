/*
 * Drives the first onboarding page: it picks the TV or phone message resource at creation and
 * turns user actions into navigation or a temporary event, both exposed as StateFlows. The
 * Telegram action runs in viewModelScope, so its pending reset is cancelled if the ViewModel is
 * cleared.
 */
package online.calsarex.client.android.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import awg.share.data_store.DataStoreRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.R
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.RouteNavigator
import online.calsarex.client.android.util.ContextUtils

class FirstVM(
    val routeNavigator: RouteNavigator,
    val repo: DataStoreRepository,
    val remoteConfigRepository: RemoteConfigRepository,
    private val ctxUtils: ContextUtils
) : ViewModel() {
    private val _events = MutableStateFlow<Event>(Event.None)
    val events: StateFlow<Event> = _events.asStateFlow()
    /**
     * Starts with the phone message; init swaps it during construction, before any collector can
     * read it.
     */
    private val _uiState = MutableStateFlow(OnboardingFirstScreenState(R.string.page_1_content))
    val uiState: StateFlow<OnboardingFirstScreenState> = _uiState.asStateFlow()

    init {
        _uiState.update {
            it.copy(
                messageRes = if (ctxUtils.isTv()) R.string.page_1_content_for_tv
                else R.string.page_1_content
            )
        }
    }

    /**
     * Next opens the second page (the flag is written there, see SecondVM); the header button
     * shows the Telegram channel.
     */
    fun onAction(action: FirstAction) {
        when (action) {
            FirstAction.FinishOnboarding -> routeNavigator.navigateToRoute(OnboardingSecondDestination)
            FirstAction.OpenTgChannel -> viewModelScope.launch { showTgChannelThenNone() }
        }
    }

    /**
     * Awaits repo.toggleFirstStartFlag() before navigating, so the flag change completes before
     * LoginGraph is shown.
     */
    suspend fun toggleFirstStartAndNavigate() {
        repo.toggleFirstStartFlag()
        routeNavigator.navigateToRoute(LoginGraph)
    }

    // Emits the channel event, then resets it after a short pause
    suspend fun showTgChannelThenNone() {
        _events.emit(Event.OpenTgChannel)
        // Without the reset, a second OpenTgChannel emit would equal the current value, and
        // StateFlow would not deliver it.
        delay(2000)
        _events.emit(Event.None)
    }
}
