package online.calsarex.client.android

import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import online.calsarex.client.android.tunnel.TunnelManager
import org.koin.core.context.GlobalContext
import vpn.core.tunnel.VpnTunnelState

/**
 * Quick-settings tile of the AWG tunnel: shows whether it is UP (TunnelManager asks for a redraw on
 * every state change); a tap takes a running tunnel DOWN.
 */
class QuickTileService : TileService() {

    private val tunnelManager: TunnelManager?
        get() = GlobalContext.getOrNull()?.getOrNull<TunnelManager>()

    override fun onStartListening() {
        super.onStartListening()
        val tile = qsTile ?: return
        val isUp = tunnelManager?.tunnelState?.value == VpnTunnelState.UP
        tile.state = if (isUp) Tile.STATE_ACTIVE else Tile.STATE_INACTIVE
        tile.updateTile()
    }

    override fun onClick() {
        super.onClick()
        val manager = tunnelManager ?: return
        if (manager.tunnelState.value == VpnTunnelState.UP) {
            manager.setState(VpnTunnelState.DOWN, null)
        }
    }
}
