package online.calsarex.client.android.tunnel

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import online.calsarex.client.android.main.AwgUseCase
import online.calsarex.client.android.main.domain.LocalAccess
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import vpn.core.tunnel.VpnTunnelState

/**
 * Periodic work enqueued by ConnectionService ("config_refresh_work"): while the AWG tunnel is UP it
 * downloads the config again, so a changed server config reaches the running tunnel.
 */
class ConfigRefreshWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinComponent {

    private val tunnelManager: TunnelManager by inject()
    private val awgUseCase: AwgUseCase by inject()

    override suspend fun doWork(): Result {
        if (tunnelManager.tunnelState.value != VpnTunnelState.UP) return Result.success()
        return try {
            awgUseCase.connectAvgTunnel(LocalAccess.RESPECT_SERVER, "")
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
