/*
 * Immutable state for the main screen: connection state, version label, bottom-bar timer, segment
 * list and selected index. setConnectionState changes the connection state by copying the object
 * with only that field replaced, which leaves the receiver unchanged.
 */
package online.calsarex.client.android.main.peremen

import online.calsarex.client.android.main.presentation.base.BaseMainState
import online.calsarex.client.android.main.presentation.base.ConnectionState

data class PeremenMainScreenState(
    val connectionState: ConnectionState,
    val appVersionLabel: String,
    val bottomBar: BottomBarUiState,
    val segmentList: List<*>,
    val selectedIndex: Int,
    val isConnectButtonEnabled: Boolean,
) : BaseMainState() {
    override fun setConnectionState(state: ConnectionState): BaseMainState =
        copy(connectionState = state)

    interface BottomBarUiState {
        // Because value is nullable, a timer can carry a title while its value is null.
        data class Timer(
            val mode: Mode,
            val title: String,
            val value: String?,
            val isUrgent: Boolean,
        ) : BottomBarUiState

        enum class Mode {
            GUEST,
            TRIAL,
            PREMIUM
        }
    }
}
