package vpn.core.tunnel

import kotlinx.coroutines.flow.StateFlow

/**
 * Runs the app's AmneziaWG tunnel: its state, and the requests to bring it UP (with a config) or
 * DOWN.
 */
interface VpnTunnelManager {
    val tunnelState: StateFlow<VpnTunnelState>

    fun setState(state: VpnTunnelState, config: VpnConfig.Awg? = null)
}
