/*
 * Implements VpnBackend by sending connect and disconnect intents to XrayVpnService and mirroring
 * the tunnel's up or down state into tunnelState. updateState sets the flow and broadcasts the
 * state within the package. The receiver registered in init copies each such broadcast into its
 * own instance's flow. getStatistics reports the two public byte counters, which nothing in this
 * class changes.
 */
package xray.tunnel

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import vpn.core.tunnel.VpnBackend
import vpn.core.tunnel.VpnConfig
import vpn.core.tunnel.VpnStatistics
import vpn.core.tunnel.VpnTunnelState

class XrayBackendAdapter(private val appContext: Context) : VpnBackend {

    /**
     * Starts as DOWN until updateState or a received broadcast changes it.
     */
    private val _tunnelState = MutableStateFlow(VpnTunnelState.DOWN)
    override val tunnelState: StateFlow<VpnTunnelState> = _tunnelState.asStateFlow()

    /**
     * Public and mutable so other code can store byte counts; getStatistics passes them received
     * first, then sent.
     */
    var _txBytes = 0L
    var _rxBytes = 0L

    init {
        // Keeps this process's state in step with the service, which may run in another process.
        val stateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A missing extra reads as false, so a broadcast without it sets DOWN.
                _tunnelState.value =
                    if (intent.getBooleanExtra("tunnel_up", false)) VpnTunnelState.UP else VpnTunnelState.DOWN
            }
        }
        val filter = IntentFilter("xray.tunnel.action.TUNNEL_STATE")

        // Both paths register the receiver as not exported; below Android 13, the ContextCompat
        // path also requires senders to hold the package's XRAY_TUNNEL_STATE permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(stateReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(
                appContext, stateReceiver, filter,
                appContext.getPackageName() + ".permission.XRAY_TUNNEL_STATE", null, ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    override fun getStatistics(): VpnStatistics {
        return VpnStatistics(_rxBytes, _txBytes)
    }

    override suspend fun setState(state: VpnTunnelState, config: VpnConfig?) {
        // Any other non-null VpnConfig type throws ClassCastException here; null passes the cast,
        // which DOWN accepts.
        val vlessConfig = config as VpnConfig.Vless?

        when (state) {
            VpnTunnelState.DOWN -> {
                val stopIntent = Intent(appContext, XrayVpnService::class.java).apply {
                    action = XrayVpnService.ACTION_DISCONNECT
                }
                // Disconnect is delivered as an action to the service rather than by stopping the
                // service directly.
                appContext.startService(stopIntent)
            }

            VpnTunnelState.UP -> {
                if (vlessConfig == null) {
                    throw IllegalStateException("VpnConfig.Vless is required for VLESS connection")
                }
                val intent = Intent(appContext, XrayVpnService::class.java).apply {
                    action = XrayVpnService.ACTION_CONNECT
                    putExtra(XrayVpnService.EXTRA_CONFIG_JSON, vlessConfig.configJson)
                }
                
                // From Android 8 a foreground-service start is used, so the service must call
                // startForeground soon after or the system stops it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                   appContext.startForegroundService(intent)
                } else {
                   appContext.startService(intent)
                }
            }

            else -> Unit
        }
    }

    /**
     * Only logs; tunnelState is left unchanged.
     */
    fun notifyError(message: String) {
        Log.e("XrayBackendAdapter", "VLESS tunnel error: $message")
    }

    fun updateState(newState: VpnTunnelState) {
        // The flow takes newState as is, but the broadcast sends only true for UP and false
        // otherwise, so a receiver that gets it sets DOWN for every state but UP.
        _tunnelState.value = newState
        // setPackage limits delivery to this app, and the permission argument limits it to
        // receivers that hold that permission.
        val notifyIntent = Intent("xray.tunnel.action.TUNNEL_STATE").setPackage(appContext.packageName)
            .putExtra("tunnel_up", newState == VpnTunnelState.UP)
        appContext.sendBroadcast(notifyIntent, appContext.packageName + ".permission.XRAY_TUNNEL_STATE")
    }
}
