/*
 * Starts and stops the native tunnel through TProxyService and exposes whether it is running as a
 * StateFlow. start returns at once and runs the native start on an IO coroutine; isRunning turns
 * true only after that call returns without throwing. stop clears the flag before calling the
 * native stop.
 */
package xray.tunnel

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.amnezia.awg.hevtunnel.TProxyService

class HevTunnelManager {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later start calls can
     * still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val _isRunning = MutableStateFlow(false)
    val isRunning: StateFlow<Boolean> = _isRunning.asStateFlow()

    fun start(fd: Int, configPath: String) {
        if (_isRunning.value) {
            Log.w("HevTunnelManager", "Tunnel already running")
            return
        }
        // A negative descriptor, e.g. -1, is rejected before any coroutine is launched.
        if (fd < 0) {
            Log.e("HevTunnelManager", "Invalid FD: $fd")
            return
        }
        Log.d("HevTunnelManager", "Starting tunnel: config=$configPath, fd=$fd")
        // The native start runs off the caller's thread, so callers must watch isRunning for the
        // outcome rather than rely on start having finished.
        scope.launch {
            try {
                TProxyService.TProxyStartService(configPath, fd)
                // Set once the native start has returned, so a failed start never reads as running.
                _isRunning.value = true
            } catch (e: Throwable) {
                Log.e("HevTunnelManager", "Error in native tunnel", e)
                // A throw leaves the flag false; after a start, stop() clears it.
                _isRunning.value = false
            } finally {
                Log.d("HevTunnelManager", "Native tunnel call returned")
            }
        }
    }

    fun stop() {
        if (!_isRunning.value) {
            Log.d("HevTunnelManager", "Tunnel not running, nothing to stop")
            return
        }
        Log.d("HevTunnelManager", "Stopping tunnel...")
        // The flag is cleared before the native stop, so it reads false even if that call throws.
        _isRunning.value = false
        try {
            TProxyService.TProxyStopService()
        } catch (e: Throwable) {
            Log.e("HevTunnelManager", "Native library not loaded", e)
        }
    }
}
