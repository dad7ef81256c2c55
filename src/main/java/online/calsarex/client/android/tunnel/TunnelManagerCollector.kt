package online.calsarex.client.android.tunnel

import android.content.ComponentName
import android.os.Build
import android.service.quicksettings.TileService
import android.view.View

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.input.internal.Api34StartStylusHandwriting
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.MotionDurationScaleImpl
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.Final
import androidx.lifecycle.viewModelScope
import androidx.room.concurrent.FileLock

import com.google.firebase.sessions.SessionData
import com.google.firebase.sessions.SharedSessionRepositoryImpl
import com.google.firebase.sessions.SharedSessionRepositoryImpl.NotificationType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import online.calsarex.client.android.QuickTileService
import online.calsarex.client.android.main.CommonMainViewModel
import online.calsarex.client.android.main.peremen.PeremenMainViewModel
import online.calsarex.client.android.main.presentation.base.BaseMainViewModel
import online.calsarex.client.android.main.presentation.base.ConnectionState
import online.calsarex.client.android.main.vpneko.VPNekoMainViewModel

import org.amnezia.awg.backend.Tunnel

import vpn.core.tunnel.VpnTunnelState
import vpn.util.formatTimeToMinutesSeconds

/**
 * One collector serving many flows, picked by classId. classType must be the type that branch
 * casts to, or the cast throws ClassCastException.
 */
class TunnelManagerCollector(
    private val classId: Int,
    private val classType: Any
): FlowCollector<Any> {

    private val stateDown = VpnTunnelState.DOWN

    override suspend fun emit(value: Any) {
        when (classId) {
            TileProviderClassId -> {
                classType as TunnelManager
                val ctx = classType.ctxUtils.ctx
                // Asks the system to bind the tile service, so the tile redraws with the new
                // tunnel state.
                TileService.requestListeningState(ctx, ComponentName(ctx, QuickTileService::class.java))
            }

            StylusHandwritingClassId -> {
                classType as FileLock
                // The handwriting call exists only from API 34, so older devices do nothing here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    Api34StartStylusHandwriting.startStylusHandwriting(classType.imm, classType.lockFilename as View)
                }
            }

            HandlePressInteractionClassId -> {
                classType as SnapshotStateList<Interaction>
                // Each end event removes its matching start event, so the list holds only
                // interactions still in progress.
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

            MotionDurationScaleClassId -> {
                classType as MotionDurationScaleImpl
                classType.scaleFactor = (value as Number).toFloat()
            }

            DataStoreClassId -> {
                classType as DataStoreImpl<*>
                // Once the cache has reached Final it is never re-read.
                if (classType.inMemoryCache.currentState !is Final) {
                    classType.readDataAndUpdateCache(true)
                }
            }

            SharedSessionClassId -> {
                value as SessionData
                classType as SharedSessionRepositoryImpl
                classType.apply {
                    localSessionData = value
                    // A foreground check requested before session data arrived runs now. The flag
                    // is cleared first, so it runs once.
                    if (pendingForegroundCheck) {
                        pendingForegroundCheck = false
                        appForeground()
                    }

                    val sessionDetails = value.sessionDetails
                    val sessionId = sessionDetails.sessionId
                    notifySubscribers(sessionId, NotificationType.GENERAL)
                }
            }

            MainListClassId -> {
                classType as CommonMainViewModel
                classType.updateCountryList(value as List<Nothing>)
            }

            PeremenTunnelStateId -> {
                classType as PeremenMainViewModel
                val state = value as VpnTunnelState
                // Runs on IO in the view model's scope, so it is cancelled together with the view
                // model.
                classType.viewModelScope.launch(Dispatchers.IO) {
                    classType.setConnectionState(state)
                }
            }

            BaseTunnelStateId -> {
                classType as BaseMainViewModel
                // Any tunnel state other than DOWN or UP throws IllegalStateException.
                classType._uiState.update {
                    it.setConnectionState(
                        when (value as VpnTunnelState) {
                            VpnTunnelState.DOWN -> ConnectionState.DOWN
                            VpnTunnelState.UP -> ConnectionState.UP
                            else -> throw IllegalStateException()
                        }
                    )
                }
            }

            VPNekoMainTimerId -> {
                classType as VPNekoMainViewModel
                classType._uiState.update {
                    (value as Number).toInt().let { time ->
                        if (time > 0) it.copy(
                            isVisible = true,
                            text = formatTimeToMinutesSeconds(time)
                        ) else it.copy(isVisible = false)
                    }
                }
            }

            AwgTunnelStateClassId -> {
                classType as AwgBackendAdapter
                classType._tunnelState.value =
                    when (value as Tunnel.State) {
                        // TOGGLE is reported as DOWN, so callers only ever see DOWN or UP.
                        Tunnel.State.DOWN, Tunnel.State.TOGGLE -> stateDown
                        Tunnel.State.UP -> VpnTunnelState.UP
                        else -> throw IllegalStateException()
                    }
            }

            else -> {
                // Every classId not listed above is taken as a ConnectionService. The service
                // stops itself only if it was started and the tunnel went DOWN.
                classType as ConnectionService
                if (classType.isStarted && value as VpnTunnelState == stateDown) {
                    classType.stopSelf()
                }
            }
        }
    }

    companion object {
        const val TileProviderClassId = 0
        const val StylusHandwritingClassId = 1
        const val HandlePressInteractionClassId = 2
        const val MotionDurationScaleClassId = 3
        const val DataStoreClassId = 4
        const val SharedSessionClassId = 5
        const val MainListClassId = 6
        const val PeremenTunnelStateId = 7
        const val BaseTunnelStateId = 8
        const val VPNekoMainTimerId = 9
        const val AwgTunnelStateClassId = 10
    }
}
