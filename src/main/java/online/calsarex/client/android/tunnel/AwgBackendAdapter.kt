/*
 * Puts the GoBackend behind the VpnBackend interface. setState turns the requested state into a
 * Tunnel.State and calls the backend on the IO dispatcher. At construction, a coroutine starts
 * collecting the tunnel's own state flow into a collector that receives this adapter.
 * getStatistics reads the byte totals from the backend synchronously.
 */
package online.calsarex.client.android.tunnel

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.amnezia.awg.backend.GoBackend
import org.amnezia.awg.backend.Tunnel
import vpn.core.tunnel.VpnBackend
import vpn.core.tunnel.VpnConfig
import vpn.core.tunnel.VpnStatistics
import vpn.core.tunnel.VpnTunnelState

/**
 * The AmneziaWG tunnel as a [VpnBackend]: brings [vpnnTunnel] UP or DOWN through the GoBackend and
 * mirrors the tunnel's state (TOGGLE reads as DOWN).
 */
class AwgBackendAdapter(
    private val goBackend: GoBackend,
    private val vpnnTunnel: VpnnTunnel,
) : VpnBackend {

    /**
     * Starts at DOWN until something writes it. It is not private, so code holding the adapter can
     * set it.
     */
    val _tunnelState = MutableStateFlow(VpnTunnelState.DOWN)
    override val tunnelState: StateFlow<VpnTunnelState> = _tunnelState.asStateFlow()

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel the other coroutines in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    init {
        scope.launch {
            vpnnTunnel.tunnelState.collect(
                TunnelManagerCollector(TunnelManagerCollector.AwgTunnelStateClassId, this@AwgBackendAdapter)
            )
        }
    }

    override fun getStatistics(): VpnStatistics {
        val statistics = goBackend.getStatistics(vpnnTunnel)
        return VpnStatistics(statistics.totalRx(), statistics.totalTx())
    }

    override suspend fun setState(state: VpnTunnelState, config: VpnConfig?) {
        // A null config, or one that is not Awg, passes null to the backend.
        val awgConfig = (config as? VpnConfig.Awg)?.config
        // Any state other than UP, TOGGLE included, is requested as DOWN.
        val target = if (state == VpnTunnelState.UP) Tunnel.State.UP else Tunnel.State.DOWN
        withContext(Dispatchers.IO) {
            try {
                goBackend.setState(vpnnTunnel, target, awgConfig)
            } catch (e: Exception) {
                // The failure is logged and swallowed, so the caller of setState gets no
                // exception.
                Log.e("AwgBackendAdapter", "Tunnel state change to $target failed", e)
            }
        }
    }
}
