/*
 * Runs one VLESS connection attempt: fetches a config through the use case, asks the backend to go
 * UP with it, then waits for the backend's state flow to report UP. Each outcome is returned as a
 * VlessConnectionResult and not thrown. A connection that does not come up within the timeout is
 * torn down before Failed is returned.
 */
package online.calsarex.client.android.tunnel

import android.util.Log

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

import online.calsarex.client.android.vlesskey.domain.VlessKeyResult
import online.calsarex.client.android.vlesskey.domain.VlessKeyUseCase

import vpn.core.tunnel.VpnBackend
import vpn.core.tunnel.VpnTunnelState

/**
 * Фасад полного цикла VLESS-подключения (FetchKey → Connect → WaitForConnection).
 * Возвращает типизированный [VlessConnectionResult] без утечки внутренностей [VlessKeyResult].
 */
class VlessConnectionCoordinator(
    val vlessBackend: VpnBackend,
    private val vlessKeyUseCase: VlessKeyUseCase,
) {
    suspend fun connect(): VlessConnectionResult {
        val config = when (val result = vlessKeyUseCase.execute()) {
            is VlessKeyResult.Success -> result.config
            // An expired subscription gets its own result; any other non-success result is logged
            // and reduced to Failed.
            VlessKeyResult.SubscriptionExpired -> return VlessConnectionResult.SubscriptionExpired
            else -> {
                Log.w(TAG, "vless config fetch failed: $result")
                return VlessConnectionResult.Failed
            }
        }
        vlessBackend.setState(VpnTunnelState.UP, config)
        val reached = withTimeoutOrNull(VLESS_CONNECT_TIMEOUT_MS) {
            // first suspends until an UP value is seen and returns it, so a null from
            // withTimeoutOrNull can only mean the 20,000 ms limit passed.
            vlessBackend.tunnelState.first { it == VpnTunnelState.UP }
        }
        if (reached == null) {
            Log.w(TAG, "vless connect timed out, tearing down tunnel")
            // Sends DOWN so that a tunnel still coming up does not stay active after the caller
            // has been told the attempt failed.
            vlessBackend.setState(VpnTunnelState.DOWN, null)
            return VlessConnectionResult.Failed
        }
        return VlessConnectionResult.Connected
    }

    private companion object {
        // Сколько ждать подъёма туннеля после запроса UP, прежде чем опустить его
        const val VLESS_CONNECT_TIMEOUT_MS = 20_000L
        const val TAG = "VlessConnection"
    }
}
