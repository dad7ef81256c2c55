/*
 * Supplies the settings screen's menu as a StateFlow of screen state, with an events flow beside
 * it. The state is set once while the view model is built and is not changed afterwards in this
 * class.
 */
package online.calsarex.client.android.profile.vpneko

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.profile.ProfileNavigator
import online.calsarex.client.android.profile.vpneko.VPNekoSettingsScreenState.SettingsMenuItem
import online.calsarex.client.android.util.ContextUtils

class VPNekoSettingsVM(
    private val routeNavigator: ProfileNavigator,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val contextUtils: ContextUtils
) : ViewModel() {

    private val _uiState = MutableStateFlow(VPNekoSettingsScreenState(listOf()))
    val uiState = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<Event>()
    val events = _events.asSharedFlow()

    init {
        // Runs synchronously in the constructor, so a collector subscribing afterwards never sees
        // the empty starting list, only the single ABOUT_APP entry.
        _uiState.update { VPNekoSettingsScreenState(listOf(SettingsMenuItem.ABOUT_APP)) }
    }

}
