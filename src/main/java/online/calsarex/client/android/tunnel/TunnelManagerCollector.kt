/*
 * Acts as a single FlowCollector whose classId selects what each emitted value does to the object
 * passed as classType. The actions are: refreshing the quick-settings tile, tracking active
 * Compose interactions, pushing a country list into a view model, mapping tunnel state into UI
 * state or into the AWG adapter's state, and stopping the connection service. Values arrive as Any
 * and are cast in each branch, so the value type must match the flow that the id was paired with.
 */
package online.calsarex.client.android.tunnel

import android.content.ComponentName
import android.service.quicksettings.TileService

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.snapshots.SnapshotStateList

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

import online.calsarex.client.android.QuickTileService
import online.calsarex.client.android.main.CommonMainViewModel
import online.calsarex.client.android.main.presentation.base.BaseMainState
import online.calsarex.client.android.main.presentation.base.BaseMainViewModel
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.presentation.base.withConnectionState

import org.amnezia.awg.backend.Tunnel

import vpn.core.tunnel.VpnTunnelState

/**
 * One collector serving many flows, picked by classId. (Ids 1 and 3-5 were library collectors that
 * R8 merged in here, and are left out; so are 7 and 9, the Peremen and VPNeko main screens' collectors,
 * whose view models are out of the build.) classType must be the type that branch
 * casts to, or the cast throws ClassCastException.
 */
class TunnelManagerCollector(
    private val classId: Int,
    private val classType: Any
): FlowCollector<Any> {

    /**
     * Cached DOWN constant, used both as the mapped result for AWG DOWN/TOGGLE and as the
     * comparison value in the service branch.
     */
    private val stateDown = VpnTunnelState.DOWN

    override suspend fun emit(value: Any) {
        when (classId) {
            TileProviderClassId -> {
                classType as TunnelManager
                val ctx = classType.ctxUtils.ctx
                // The emitted value is ignored; every emission just asks the system to bind
                // QuickTileService so the tile can re-read the state.
                TileService.requestListeningState(ctx, ComponentName(ctx, QuickTileService::class.java))
            }

            HandlePressInteractionClassId -> {
                classType as SnapshotStateList<Interaction>
                // Keeps a list of interactions still in effect. Enter, Focus and Press are added,
                // and each end event removes the start event it carries. Any other interaction
                // type leaves the list unchanged.
                when (value) {
                    is HoverInteraction.Enter -> classType.add(value)
                    is HoverInteraction.Exit -> classType.remove(value.enter)
                    is FocusInteraction.Focus -> classType.add(value)
                    is FocusInteraction.Unfocus -> classType.remove(value.focus)
                    is PressInteraction.Press -> classType.add(value)
                    is PressInteraction.Release -> classType.remove(value.press)
                    is PressInteraction.Cancel -> classType.remove(value.press)
                }
            }

            MainListClassId -> {
                classType as CommonMainViewModel
                // Unchecked cast: a list of another element type is only caught later, where its
                // items are used.
                classType.updateCountryList(value as List<Nothing>)
            }

            BaseTunnelStateId -> {
                @Suppress("UNCHECKED_CAST")
                classType as BaseMainViewModel<BaseMainState>
                // update retries its lambda if the state changes concurrently. Only DOWN and UP
                // are mapped, and any other VpnTunnelState throws IllegalStateException.
                classType._uiState.update {
                    it.withConnectionState(
                        when (value as VpnTunnelState) {
                            VpnTunnelState.DOWN -> ConnectionState.DOWN
                            VpnTunnelState.UP -> ConnectionState.UP
                            else -> throw IllegalStateException()
                        }
                    )
                }
            }

            AwgTunnelStateClassId -> {
                classType as AwgBackendAdapter
                classType._tunnelState.value =
                    when (value as Tunnel.State) {
                        // TOGGLE is reported as DOWN, so a tunnel in the middle of toggling looks
                        // down to observers; any other Tunnel.State throws.
                        Tunnel.State.DOWN, Tunnel.State.TOGGLE -> stateDown
                        Tunnel.State.UP -> VpnTunnelState.UP
                        else -> throw IllegalStateException()
                    }
            }

            else -> {
                // Every classId without its own branch, including unknown ones, ends up here, so
                // classType must then be a ConnectionService. The service stops itself only if it
                // was started and the state is DOWN.
                classType as ConnectionService
                if (classType.isStarted && value as VpnTunnelState == stateDown) {
                    classType.stopSelf()
                }
            }
        }
    }

    companion object {
        const val TileProviderClassId = 0
        const val HandlePressInteractionClassId = 2
        const val MainListClassId = 6
        const val BaseTunnelStateId = 8
        const val AwgTunnelStateClassId = 10
    }
}
