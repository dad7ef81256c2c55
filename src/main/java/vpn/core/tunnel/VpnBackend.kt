/*
 * Contract for a tunnel backend that exposes observable state and statistics, and accepts state
 * changes.
 */
package vpn.core.tunnel

import kotlinx.coroutines.flow.StateFlow

interface VpnBackend {
    val tunnelState: StateFlow<VpnTunnelState>
    fun getStatistics(): VpnStatistics

    suspend fun setState(state: VpnTunnelState, config: VpnConfig?)
}
